/*
 * Reaction callback that shows the received prompt, cast to BiometricAuthPrompt, on the owning
 * component's activity.
 */
package app.reaction

import androidx.fragment.app.FragmentActivity
import biometric.BiometricAuthPrompt
import channel.ChannelReactions

internal class FragmentReactionCallback<C, P>(
    private val reaction: ReactionComponent
) : ChannelReactions.Reaction<C, P> {

    override fun onReaction(
        prompt: C,
        result: P,
    ) {
        with (prompt!! as BiometricAuthPrompt) {
            // The activity must be a FragmentActivity, otherwise this cast throws.
            show(reaction.activity as FragmentActivity)
        }
    }
}
