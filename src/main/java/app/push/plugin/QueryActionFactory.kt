package app.push.plugin

import app.inbox.HideMessageCommand
import app.inbox.InboxCoroutineCommand
import app.push.command.RegisterCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

/**
 * Kinds 0 and 1 are explicit; any other value, such as 2 for "register", builds
 * RegisterCommand.
 */
internal class QueryActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> InboxCoroutineCommand(manager)
            1 -> HideMessageCommand(manager)
            else -> RegisterCommand(manager)
        }
    }
}
