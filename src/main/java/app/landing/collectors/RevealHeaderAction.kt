package app.landing.collectors

import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import ui.menu.SlideMenuViewModel

internal class RevealHeaderAction(
    private val activity: LandingActivity,
) : () -> Unit {

    /**
     * Expands the slide menu header only while the menu is closed; an open menu is left unchanged.
     */
    override fun invoke() {
        if (!activity.binding.slideMenuView.isOpen()) {
            SlideMenuViewModel.setExpanded(activity.binding.slideMenuView.header, true)
        }
    }
}
