package login2

import channel.ChannelReactions
import logging.LogHandler
import logging.Logger
import logindm.LoginDataManager
import app.login.model.LoginCredentials
import loglevel.LogLevel

/**
 * Logs the username only at debug level, never the password, then starts the login.
 */
class DoLoginReaction : ChannelReactions.Reaction<LoginDataManager, LoginCredentials> {
    override fun onReaction(component: LoginDataManager, data: LoginCredentials) {
        val message = "TAG[LoginReaction] doLoginReaction[${data.username}]"
        val level = LogLevel.DEBUG
        Logger.print(level, Logger.format(level, message), listOf(LogHandler.Default))
        component.doLogin(data.username, data.password)
    }
}
