/*
 * Base for components that, on bind, register three private channels under their component id. One
 * runs FragmentReactionCallback on the authentication-init key. The other two run on the biometric
 * prompt key, each guarded by a different condition. Subclasses supply configure(), which finishes
 * the two guarded builders.
 */
package app.reaction

import app.reaction.ReactionAction
import android.app.Activity
import app.channel.reaction.ChannelLauncher
import authentication.AuthenticationKeys
import biometric.BiometricAuthPrompt
import channels.ReactionCondition
import org.koin.core.component.KoinComponent
import app.subscription.SubscriptionBuilder
import foundation.selection.SigningHeadersOptionsFactory

internal abstract class ReactionComponent(
    protected val baseReaction: ChannelLauncher,
    val activity: Activity,
    val componentId: String,
) : ReactionAction, KoinComponent {

    override fun bind() {
        val builder = baseReaction.createPrivateChannel(componentId)
            .then(AuthenticationKeys.INIT_AUTHENTICATION_KEY)
        builder.tag = componentId
        builder.delay = 0L
        // Passes this component so the callback can reach its activity.
        builder.doReaction(FragmentReactionCallback<Any?, Any?>(this))

        // Each createPrivateChannel call makes a separate channel, and these two differ only in
        // their onlyIf condition.
        baseReaction.createPrivateChannel(componentId)
            .then(BiometricAuthPrompt.KEY)
            .onlyIf(SigningHeadersOptionsFactory(15))
            .configure()

        baseReaction.createPrivateChannel(componentId)
            .then(BiometricAuthPrompt.KEY)
            .onlyIf(ReactionCondition(this, 12))
            .configure()
    }

    /**
     * Pass the reaction builder so that it can be configured.
     *
     * @return the configured builder
     */
    abstract fun SubscriptionBuilder<*>.configure() : SubscriptionBuilder<*>
}
