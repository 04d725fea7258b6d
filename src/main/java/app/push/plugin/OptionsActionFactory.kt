/*
 * Builds a new command on each create() from the shared PushManager and its fixed kind: 0 gives
 * GetAllMessagesCountCommand, 1 ArchiveMessageCommand, 2 GetOptionsCommand, and any other value
 * MarkMessageReadCommand.
 */
package app.push.plugin

import app.inbox.ArchiveMessageCommand
import app.inbox.GetAllMessagesCountCommand
import app.inbox.MarkMessageReadCommand
import app.push.command.GetOptionsCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

internal class OptionsActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> GetAllMessagesCountCommand(manager)
            1 -> ArchiveMessageCommand(manager)
            2 -> GetOptionsCommand(manager)
            else -> MarkMessageReadCommand(manager)
        }
    }
}
