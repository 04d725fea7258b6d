/*
 * Gives the welcome footer view model a fixed id and three action keys, typed by
 * WelcomeFooterConfig, for its top, bottom and terms buttons.
 */
package app.welcome

import android.app.Application
import action.ActionKey
import app.viewmodel.BaseViewModel

/**
 * ViewModel for the welcome footer.
 */
class WelcomeFooterViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * JvmField makes each key a plain static field for Java callers.
         */
        @JvmField
        val topButtonClick: ActionKey<WelcomeFooterConfig> = ActionKey("top-button-click")
        @JvmField
        val bottomButtonClick: ActionKey<WelcomeFooterConfig> = ActionKey("bottom-button-click")
        @JvmField
        val termsButtonClick: ActionKey<WelcomeFooterConfig> = ActionKey("terms-button-click")
    }

    override val id = "welcome-footer-viewmodel"

}
