/*
 * Reacts to a biometry retry by kind. Kinds 0 and 1 ask the BiometricLoginViewModel to check
 * whether authentication is available, passing true or false respectively. Any other kind resolves
 * an error route from "biometry-error-retry" and the BiometricState, and slides it in from the
 * bottom.
 */
package app.login.reaction

import app.biometric.BiometricState
import app.landing.viewmodel.Router
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.base.PageTransition
import channel.ChannelReactions

class BiometryRetryReaction(private val binder: LoginReactionBinder, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.binder.activity, true)
            // Differs from kind 0 only in the boolean handed to checkIsAuthenticationAvailable.
            1 -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.binder.activity, false)
            else -> (first as Router).navigate(
                this.binder.activity,
                this.binder.errorScreenUtils.resolveWith("biometry-error-retry", second as BiometricState),
                PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
            )
        }
    }
}
