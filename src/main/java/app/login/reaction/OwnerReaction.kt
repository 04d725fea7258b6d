/*
 * Re-checks biometric availability with the flag true whenever it fires; the first argument must
 * be a BiometricLoginViewModel.
 */
package app.login.reaction

import biometriclogin.BiometricLoginViewModel
import channel.ChannelReactions

class OwnerReaction<C, P>(
    private val binder: LoginReactionBinder
) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        (first as BiometricLoginViewModel)
            .checkIsAuthenticationAvailable(this.binder.activity, true)
    }
}
