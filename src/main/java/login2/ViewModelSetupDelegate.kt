/*
 * Routes two channels to reactions under the login view model tag. Snackbar events go to a
 * SwitchDelegate created with 6, and inactive-session events go to b0_2 created with 8.
 */
package login2

import androidx.camera.core.b0_2
import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import app.channels.SnackbarChannels
import app.delegate.SwitchDelegate
import app.reaction.ReactionAction

internal class ViewModelSetupDelegate(
    baseReaction: LoginReaction,
): ReactionAction {
    /**
     * The LoginReaction is kept only through its ChannelLauncher type, which is all bind() needs.
     */
    private val baseReaction: ChannelLauncher = baseReaction

    override fun bind() {
        baseReaction.then(
            SnackbarChannels.snackbarChannel.value,
        ).apply {
            tag = "login-view-model"
            addReaction(SwitchDelegate(6))
        }
        baseReaction.then(
            EventChannels.inactiveSession.value,
        ).apply {
            tag = "login-view-model"

            addReaction(b0_2(8))
        }
    }
}
