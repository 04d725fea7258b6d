package login2

import channel.ChannelReactions

import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

/**
 * Does nothing; used so a chain requires the login activity as a target.
 */
class LoginActivityNoOpReaction : ChannelReactions.Reaction<LoginActivity, Any?> {
    override fun onReaction(component: LoginActivity, data: Any?) {
        // Only requires the activity to be present
    }
}
