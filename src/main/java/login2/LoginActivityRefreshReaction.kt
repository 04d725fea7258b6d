/*
 * Calls hideKeyboard on the login activity when the event fires, ignoring the event data.
 */
package login2

import channel.ChannelReactions

import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class LoginActivityRefreshReaction : ChannelReactions.Reaction<LoginActivity, Any?> {
    override fun onReaction(component: LoginActivity, data: Any?) {
        component.hideKeyboard()
    }
}
