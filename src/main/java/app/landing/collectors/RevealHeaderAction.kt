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
        if (!activity.binding.slideMenu.isOpen()) {
            SlideMenuViewModel.setExpanded(activity.binding.slideMenu.header, true)
        }
    }
}
