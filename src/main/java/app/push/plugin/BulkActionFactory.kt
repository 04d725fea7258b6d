/*
 * On each create(), builds a new command bound to the shared PushManager: kind 0 gives
 * ClearInboxCommand and any other kind SetOptionsCommand.
 */
package app.push.plugin

import app.inbox.ClearInboxCommand
import app.push.command.SetOptionsCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

internal class BulkActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> ClearInboxCommand(manager)
            else -> SetOptionsCommand(manager)
        }
    }
}
