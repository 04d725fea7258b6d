/*
 * Builds a new command on each create() from the shared PushManager and the kind fixed at
 * construction: 0 gives TrackInboxMessageCommand, 1 DeleteMessageCommand, 2 GetTagsCommand, and
 * any other value UnregisterCommand.
 */
package app.push.plugin

import app.inbox.DeleteMessageCommand
import app.push.command.GetTagsCommand
import app.push.command.TrackInboxMessageCommand
import app.push.command.UnregisterCommand
import command.CommandFactory
import push.manager.PushManager
import web.handler.BaseWebHandler

internal class MessageActionFactory(private val manager: PushManager, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> TrackInboxMessageCommand(manager)
            1 -> DeleteMessageCommand(manager)
            2 -> GetTagsCommand(manager)
            else -> UnregisterCommand(manager)
        }
    }
}
