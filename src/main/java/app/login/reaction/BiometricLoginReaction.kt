/*
 * Registers two analytics reactions on the same private channel, both triggered by
 * BiometricLoginViewModel.authenticatedEvent and tagged "component-dm-analytics". They differ only
 * in their filter and event: the SigningHeadersOptionsFactory(3) path tracks
 * LOGIN_BIOMETRIC_SUCCESS, and the SwitchDispatcher(3) path tracks LOGIN_BIOMETRIC_ERROR.
 */
package app.login.reaction

import app.channel.reaction.ChannelLauncher
import biometriclogin.BiometricLoginViewModel
import cookies.AnalyticsEvent
import app.reaction.ReactionAction
import foundation.selection.SigningHeadersOptionsFactory
import app.reaction.TrackEventReaction
import app.dispatch2.SwitchDispatcher

internal class BiometricLoginReaction(
    private val baseReaction: ChannelLauncher
) : ReactionAction {

    /**
     * Nothing is tracked until bind has run, since the reactions exist only once they are created
     * here.
     */
    override fun bind() {
        baseReaction.createPrivateChannel("component-dm-biometriclogin")
            .then(BiometricLoginViewModel.authenticatedEvent)
            .onlyIf(SigningHeadersOptionsFactory(3))
            .withTag("component-dm-analytics")
            .doReaction(TrackEventReaction(AnalyticsEvent.LOGIN_BIOMETRIC_SUCCESS))

        baseReaction.createPrivateChannel("component-dm-biometriclogin")
            .then(BiometricLoginViewModel.authenticatedEvent)
            .onlyIf(SwitchDispatcher(3))
            .withTag("component-dm-analytics")
            .doReaction(TrackEventReaction(AnalyticsEvent.LOGIN_BIOMETRIC_ERROR))
    }
}
