package app.login.reaction

import app.channel.reaction.ChannelLauncher
import biometriclogin.BiometricLoginViewModel
import cookies.AnalyticsEvent
import app.reaction.ReactionAction
import signing.SigningHeadersOptionsFactory
import app.dispatch2.SwitchDispatcher

internal class BiometricLoginReaction(
    private val baseReaction: ChannelLauncher
) : ReactionAction {

    override fun run() {
        baseReaction.createPrivateChannel("component-dm-biometriclogin")
            .onlyIf(BiometricLoginViewModel.authResultKey)
            .guard(SigningHeadersOptionsFactory(3))
            .into("component-dm-analytics", AnalyticsEvent.LOGIN_BIOMETRIC_SUCCESS)

        baseReaction.createPrivateChannel("component-dm-biometriclogin")
            .onlyIf(BiometricLoginViewModel.authResultKey)
            .guard(SwitchDispatcher(3))
            .into("component-dm-analytics", AnalyticsEvent.LOGIN_BIOMETRIC_ERROR)
    }
}
