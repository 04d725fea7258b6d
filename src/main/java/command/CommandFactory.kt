package command

import web.handler.BaseWebHandler

/**
 * Makes a new handler for one command of a plugin, each time the command is called.
 */
fun interface CommandFactory {
    fun create(): BaseWebHandler<*>
}
