/*
 * Turns a channel event into a back press on the login activity, ignoring the event data.
 */
package login2

import channel.ChannelReactions

import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class BackPressedReaction : ChannelReactions.Reaction<LoginActivity, Any?> {
    override fun onReaction(component: LoginActivity, data: Any?) {
        component.onBackPressed()
    }
}
