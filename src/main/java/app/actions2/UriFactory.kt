/*
 * Picks a handler by kind from an untyped payload. Kind 0 builds a URI launcher from an
 * ActionRegistry, kind 1 returns the shared ShareFileLaunchHandler as is, and kind 2 builds a
 * connection status command. ActionRegistry uses kind 0 for canopenuri and kind 1 for sharefile.
 */
package app.actions2

import app.launcher.action.ShareFileLaunchHandler
import app.network.ConnectionStatusHandler
import connectivity.ConnectionStatusCommand
import app.launcher.action.UriLaunchHandler
import com.rensatec.actionlauncher.plugin.params.UriParams
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import securestore.SecureStoreRemoveCommand
import plugin.validation.FieldPresenceValidator
import web.handler.BaseWebHandler

internal class UriFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> (payload as ActionRegistry).run {
                UriLaunchHandler(UriParams::class.java, actionLauncher, FieldPresenceValidator(1))
            }
            1 -> payload as ShareFileLaunchHandler
            2 -> payload.let {
                val handler = it as ConnectionStatusHandler
                ConnectionStatusCommand(handler)
            }
            // the kinds above 2: the secure sharing store's command
            else -> if (kind > 2) SecureStoreRemoveCommand(payload as SecureKeyValueStore)
                else throw IllegalArgumentException("No kind $kind in UriFactory")
        }
    }
}
