package app.landing.collectors

import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import kotlinx.coroutines.flow.debounce
import ui.menu.SlideMenuViewModel
import app.landing.menu.SlideMenuIntentHandler

/**
 * Collects the intents of the [SlideMenuIntentHandler], debounced by the animation duration. A tapped
 * item is selected and kept as a pending action, which is sent to the view model once the menu closes.
 */
suspend fun LandingActivity.`collectMenuIntents`() {
    slideMenuHandler.value.eventFlow.debounce(animationDuration).collect { intent ->
        when (intent) {
            is SlideMenuIntentHandler.Intent2.ItemTap -> {
                // Selection and the pending action are set whether or not the menu was open.
                if (this@collectMenuIntents.binding.slideMenuView.isOpen()) {
                    SlideMenuViewModel.setOpen(this@collectMenuIntents.binding.slideMenuView.menuContainer, false)
                }
                this@collectMenuIntents.binding.slideMenuView.selectItem(intent.item.route, false)
                // The tap is held back until the menu reports it closed, so the action never runs
                // during the close animation.
                pendingMenuTap = LandingAction.MenuItemTap(intent.item)
            }
            SlideMenuIntentHandler.Intent2.MenuClosed -> {
                // A close with no pending tap sends nothing. The pending action is always cleared,
                // so each tap is sent at most once.
                val item = pendingMenuTap
                if (item != null) {
                    this@collectMenuIntents.viewModel.reduce(item)
                }
                pendingMenuTap = null
            }
        }
    }
}
