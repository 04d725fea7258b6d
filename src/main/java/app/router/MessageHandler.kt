/*
 * Contract for objects that act on one incoming NavCommand.
 */
package app.router

import app.webmessage.NavCommand

interface MessageHandler {
    fun handle(message: NavCommand)
}
