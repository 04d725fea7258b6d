package app.push.plugin

import app.inbox.GetMessagesCommand
import app.inbox.ResetInboxCommand
import app.push.command.RequestServiceTokenCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

/**
 * Kinds 0 and 1 are explicit; every other value, including the 2 used for "getservicetoken",
 * builds RequestServiceTokenCommand.
 */
internal class RegistrationActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> GetMessagesCommand(manager)
            1 -> ResetInboxCommand(manager)
            else -> RequestServiceTokenCommand(manager)
        }
    }
}
