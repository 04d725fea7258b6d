package app.actions2

import app.launcher.action.PhoneLaunchHandler
import app.network.NetworkRequestExecutor
import com.rensatec.actionlauncher.plugin.params.PhoneParams
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import securestore.SecureStoreSaveCommand
import format.ValueFormatter
import httpcommand.DeleteCommand
import web.handler.BaseWebHandler

/**
 * kind decides which type payload must have; a mismatch throws ClassCastException in create. The
 * launcher and http kinds (0, 1); the contacts and show info kinds stand in
 * PhoneFactory.2.kt.
 */
internal class PhoneFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            // kind 0 expects an ActionRegistry and formats the phone value with ValueFormatter(0).
            0 -> payload.let {
                val registry = it as ActionRegistry
                PhoneLaunchHandler(PhoneParams::class.java, registry.actionLauncher, ValueFormatter(0))
            }
            1 -> (payload as NetworkRequestExecutor).run {
                DeleteCommand(this)
            }
            // the kinds above 3: the secure sharing store's command
            else -> if (kind > 3) SecureStoreSaveCommand(payload as SecureKeyValueStore)
                else throw IllegalArgumentException("No kind $kind in this part of PhoneFactory")
        }
    }
}
