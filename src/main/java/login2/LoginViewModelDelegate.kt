/*
 * Routes the change-password success channel to a ReactionFilter created with 6, under the login
 * view model tag, through addReaction rather than doReaction.
 */
package login2

import app.channel.reaction.ChannelLauncher
import app.delegate.ReactionFilter
import app.reaction.ReactionAction
import changepassword.ChangePasswordConstants

internal class LoginViewModelDelegate(
    private val baseReaction: ChannelLauncher,
): ReactionAction {
    override fun bind() {
        baseReaction.then(
            ChangePasswordConstants.changePasswordSuccess.value,
        ).apply {
            tag = "login-view-model"
            addReaction(ReactionFilter(6))
        }
    }
}
