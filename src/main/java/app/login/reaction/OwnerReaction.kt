package app.login.reaction

import biometriclogin.BiometricLoginViewModel
import reactions.Reactions

class OwnerReaction<C, P>(
    private val logger: LoginReactionBinder
) : Reactions.Handler {
    override fun handle(logger: Any?, p: Any?) {
        (logger as BiometricLoginViewModel)
            .restartLogin(activity = this.logger.activity)
    }
}
