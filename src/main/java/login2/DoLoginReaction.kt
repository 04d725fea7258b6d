/*
 * Starts a login on the login manager with the event's credentials, after logging only the
 * username at debug level.
 */
package login2

import channel.ChannelReactions
import logging.Logger
import login4.LoginManager
import app.login.model.LoginCredentials

class DoLoginReaction : ChannelReactions.Reaction<LoginManager, LoginCredentials> {
    override fun onReaction(component: LoginManager, data: LoginCredentials) {
        val message = "TAG[LoginReaction] doLoginReaction[${data.username}]"
        Logger.debug(message)
        component.doLogin(data.username, data.password)
    }
}
