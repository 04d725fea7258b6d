package app.login.reaction

import biometriclogin.BiometricLoginViewModel
import channel.ChannelReactions

class OwnerReaction<C, P>(
    private val logger: LoginReactionBinder
) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(logger: Any?, p: Any?) {
        (logger as BiometricLoginViewModel)
            .checkIsAuthenticationAvailable(this.logger.activity, true)
    }
}
