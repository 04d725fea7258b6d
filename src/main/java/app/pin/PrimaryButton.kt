package app.pin

import app.storage3.SecureKeyValueStore
import command.CommandFactory
import securestore.SecureStorePutCommand
import web.handler.BaseWebHandler

/**
 * The secure sharing plugin's factory of the putvalue command (kind 2, the only kind that the
 * module names) on the store it is given.
 */
class PrimaryButton(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> = when (kind) {
        2 -> SecureStorePutCommand(payload as SecureKeyValueStore)
        else -> throw IllegalArgumentException("No kind $kind in PrimaryButton")
    }
}
