package events2

import android.os.Bundle
import app.web.WebBridge
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.webview.WebViewViewModel
import errors.ErrorOrigin
import eventbus.EventDispatcher
import logging.Logger2
import login.viewmodel.LoginGlobalViewModel
import messages.BackMessage
import navigation.WebViewArgs
import user.RememberedUser

/**
 * The rest of class NavigationEventHandler (events2/NavigationEventHandler.kt): the branches whose
 * owners no file holds under these names yet (the web bridge's messenger, the biometric login and
 * its callback, the login's view model, the web view's view model).
 */
class NavigationEventHandler(val selector: Int) : EventDispatcher.Handler {
    override fun handle(owner: Any?, value: Any?) {
        // Every selector casts owner and value to the types it expects; any selector beyond 8
        // reads value as a Bundle.
        when (selector) {
            0 -> {
                val bridge = owner as WebBridge
                WebBridge.log("sendOnBack")
                bridge.messenger.send("back", BackMessage())
            }
            1 -> {
                // Login starts only when both the user and its alias are non-null; a non-null
                // alias with a null view model throws.
                val viewModel = owner as BiometricLoginViewModel?
                val user = value as RememberedUser?
                if (user != null) {
                    val alias = user.alias
                    if (alias != null) {
                        viewModel!!.startLogin(null, alias)
                    }
                }
            }
            3 -> (owner as BiometricAuthCallback).onCompleted()
            8 -> {
                val viewModel = owner as LoginGlobalViewModel
                val error = value as Exception
                // The error is reported before it is handed to the view model.
                Logger2.reportError("customers-error", error)
                viewModel.handleError(ErrorOrigin.CUSTOMERS, error)
            }
            else -> {
                // A null bundle throws NullPointerException before the view model starts.
                val bundle = (value as Bundle?)!!
                (owner as WebViewViewModel).start(WebViewArgs.fromBundle(bundle))
            }
        }
    }
}
