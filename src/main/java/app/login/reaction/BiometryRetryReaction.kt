package app.login.reaction

import app.biometric.BiometricState
import app.landing.viewmodel.Router
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.base.PageTransition
import channel.ChannelReactions

class BiometryRetryReaction(private val yloginReactionBinder: LoginReactionBinder, private val animalConfigCodes: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (animalConfigCodes) {
            0 -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.yloginReactionBinder.activity, true)
            1 -> (first as BiometricLoginViewModel).checkIsAuthenticationAvailable(this.yloginReactionBinder.activity, false)
            else -> (first as Router).navigate(
                this.yloginReactionBinder.activity,
                this.yloginReactionBinder.errorScreenUtils.resolveWith("biometry-error-retry", second as BiometricState),
                PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
            )
        }
    }
}
