/*
 * Handles an expired password by kind. Kind 0 prepares the "expired-password" error screen with
 * the state's biometric type, then navigates to that fixed route. Any other kind re-checks
 * biometric availability with the flag set to true.
 */
package app.login.reaction

import app.biometric.BiometricState
import app.landing.viewmodel.Router
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.base.PageTransition
import channel.ChannelReactions

class ExpiredPasswordReaction(private val binder: LoginReactionBinder, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val router = first as Router
                // resolve must run before navigate so the screen is prepared; its return value is
                // not used, and the literal key serves as the route.
                this.binder.errorScreenUtils.resolve("expired-password", (second as BiometricState).biometricType)
                router.navigate(
                    this.binder.activity,
                    "expired-password",
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                )
            }

            else -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.binder.activity, true)
        }
    }
}
