package events2

import app.biometric.AuthResult
import app.message.info.MessageType
import biometric.login.BiometricAuthCallback
import channel.ChannelReactions
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.biometric.BiometryAuthErrorActivity
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.infoscreen.viewmodel.openWeb
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.ui.R
import dialog.DialogController
import snackbar.SnackbarSpec
import tu.LandingViewModel

/**
 * One handler for several channels' reactions; the selector picks the action, and owner and value
 * are cast to the types that action expects. The other selectors' actions stand in
 * NavigationEventHandler.2.kt (their owners are not in the build yet).
 */
class NavigationEventHandler(val selector: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (selector) {
            2 -> {
                // The biometric login's failed authentication (AuthResult's AuthError and its
                // exception) reaches the login view model's biometric callback.
                val callback = c as BiometricAuthCallback
                val result = p as AuthResult?
                if (result is AuthResult.AuthError) {
                    callback.onAuthenticationError(result.ex)
                }
            }
            4 -> {
                // The owner must be a BiometryAuthErrorActivity even though only
                // InfoScreenActivity members are used.
                val activity: InfoScreenActivity = c as BiometryAuthErrorActivity
                activity.finish()
            }
            // The session closed for inactivity: the landing screen says that it expired.
            6 -> (c as LandingViewModel).reduce(
                LandingAction.SnackBarReceived(SnackbarSpec.Button(R.string.half_modal_expired_session_message, 4000, MessageType.INFO))
            )
            // The page closed the session: the login view model dismisses its dialog.
            7 -> (c as DialogController).dismissDialog()
            // The blocked user's unlock: the info screen's view model opens the key recovery flow
            // (its navigateTo, held as openWeb; the push transition as the login's key recovery
            // slides it).
            5 -> (c as InfoScreenViewModel?)!!.openWeb("keyRecovery", null, PageTransition.SlideLeft.SLIDE_LEFT)
        }
    }
}
