package app.plugin.factory

import app.push.command.NotificationStatusCommand
import command.CommandFactory
import web.handler.BaseWebHandler

/**
 * Makes the command that answers whether the user lets the app post notifications.
 */
class PermissionStatusFactory(private val id: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> = NotificationStatusCommand(Void::class.java, 0)
}
