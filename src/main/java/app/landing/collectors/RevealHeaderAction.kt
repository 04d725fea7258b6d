package app.landing.collectors

import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import ui.menu.SlideMenuViewModel

internal class RevealHeaderAction(
    private val activity: LandingActivity,
) : () -> Unit {

    /**
     * Opens the slide menu only while the menu is closed; an open menu is left unchanged.
     */
    override fun invoke() {
        if (!activity.binding.slideMenuView.isOpen()) {
            SlideMenuViewModel.setOpen(activity.binding.slideMenuView.menuContainer, true)
        }
    }
}
