package app.login.reaction

import app.biometric.BiometricAvailability
import app.biometric.BiometricState
import app.landing.viewmodel.Router
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginViewModel
import channel.ChannelReactions
import com.rensatec.glomohybrid.base.PageTransition

/**
 * The biometric login's routing steps (LoginReactionBinder's): 0 the biometric availability
 * reaches the view model, 1 a friendly fraud opens its screen, 2 too many attempts open the
 * blocked-password screen, 3 the biometric prompt shows. NavigationCallback (left out with the
 * web-ready page it also serves) holds these branches merged with that page's one.
 */
class LoginRouteReaction(private val binder: LoginReactionBinder, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        with(binder) {
            when (kind) {
                0 -> (first as BiometricAuthCallback).onBiometricStateChanged(second as BiometricAvailability, activity)
                1 -> (first as Router).navigate(
                    activity,
                    errorScreenUtils.resolveWith("biometry-friendly-fraud", second as BiometricState),
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                )
                2 -> {
                    errorScreenUtils.resolve("max-attempts-blocked-password", (second as BiometricState).biometricType)
                    (first as Router).navigate(
                        activity,
                        "max-attempts-blocked-password",
                        PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                    )
                }
                else -> (first as BiometricLoginViewModel).authenticate(activity)
            }
        }
    }
}
