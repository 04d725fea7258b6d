/*
 * Builds a new command on each create() from the shared PushManager and the fixed kind: 0 gives
 * GetReadMessagesCountCommand, 1 MarkMessageReadCommand2, and any other value, such as the 2 used
 * for "getregistrationtoken", RequestTokenCommand.
 */
package app.push.plugin

import app.inbox.GetReadMessagesCountCommand
import app.inbox.MarkMessageReadCommand2
import app.push.command.RequestTokenCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

internal class TokenActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> GetReadMessagesCountCommand(manager)
            1 -> MarkMessageReadCommand2(manager)
            else -> RequestTokenCommand(manager)
        }
    }
}
