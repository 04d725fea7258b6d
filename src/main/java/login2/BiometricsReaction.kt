/*
 * Adds a biometric authentication prompt to the login screen, along with the view-model reactions
 * that go with it. bind() runs the parent's binding first. It then builds a BiometricAuthPrompt
 * under this componentId, with parameters from BiometricsPromptFactory, registers it on the
 * launcher and routes the change-user channel to ViewModelCallback.
 */
package login2

import android.app.Activity
import app.channels.EventChannels
import app.channel.reaction.ChannelLauncher
import app.inject.BiometricsPromptFactory
import app.subscription.SubscriptionBuilder
import app.reaction.ReactionComponent
import biometric.BiometricAuthPrompt

internal class BiometricsReaction(
    baseReaction: ChannelLauncher,
    activity: Activity,
    componentId: String,
): ReactionComponent(baseReaction, activity, componentId) {
    override fun bind() {
        super.bind()
        val component = BiometricAuthPrompt(activity, componentId)
        component.setParams(BiometricsPromptFactory.buildPromptParams())
        with(baseReaction) {
            addComponent(component)
            then(
                EventChannels.changeUser.value,
            ).apply {
                tag = "login-view-model"
                delay = 0
                doReaction(ViewModelCallback<Any, Any>())
            }
        }
    }

    /**
     * Overrides the subscription hook declared by ReactionComponent; apply hands back the same
     * builder after tagging it for the login view model with MelvaVoCallback as its reaction.
     */
    override fun SubscriptionBuilder<*>.configure(): SubscriptionBuilder<*> {
        return apply {
            tag = "login-view-model"

            delay = 0

            doReaction(
                MelvaVoCallback<Any, Any>(),
            )
        }
    }
}
