package app.login.reaction

import app.biometric.BiometricState
import app.landing.viewmodel.Router
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.base.PageTransition
import channel.ChannelReactions

class ExpiredPasswordReaction(private val yloginReactionBinder: LoginReactionBinder, private val animalConfigCodes: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (animalConfigCodes) {
            0 -> {
                val router = first as Router
                this.yloginReactionBinder.errorScreenUtils.resolve("expired-password", (second as BiometricState).biometricType)
                router.navigate(
                    this.yloginReactionBinder.activity,
                    "expired-password",
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                )
            }

            else -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.yloginReactionBinder.activity, true)
        }
    }
}
