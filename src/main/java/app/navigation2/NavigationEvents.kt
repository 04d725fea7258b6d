package app.navigation2

import android.app.Application
import action.ActionKey
import app.viewmodel.BaseViewModel

/**
 * ViewModel exposing the action keys for the menu and back button clicks.
 */
class NavigationEvents(application: Application) : BaseViewModel(application) {

    /**
     * Handlers find these actions by key string, so renaming a key breaks the handlers that listen
     * for it.
     */
    companion object {
        /** Fired when the navigation menu button is clicked; carries no payload. */
        @JvmField
        val MENU_BUTTON_CLICK = ActionKey<Unit>("menu-button-click")

        /** Fired when the back button is clicked; carries no payload. */
        @JvmField
        val BACK_BUTTON_CLICK = ActionKey<Unit>("back-button-click")
    }
}
