package app.actions2

import app.launcher.action.ShareFileLaunchHandler
import app.launcher.action.UriLaunchHandler
import app.network.ConnectionStatusHandler
import app.storage3.SecureKeyValueStore
import com.rensatec.actionlauncher.plugin.params.UriParams
import command.CommandFactory
import connectivity.ConnectionStatusCommand
import plugin.validation.FieldPresenceValidator
import securestore.SecureStoreRemoveCommand
import web.handler.BaseWebHandler

/**
 * payload's type must match kind, or the cast throws ClassCastException.
 */
internal class UriFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler {
        return when (kind) {
            // kind 0 expects an ActionRegistry and builds a new URI launcher from it.
            0 -> (payload as ActionRegistry).run {
                UriLaunchHandler(UriParams::class.java, actionLauncher, FieldPresenceValidator(1))
            }
            // kind 1 returns the given handler itself, so every create call yields the same
            // instance.
            1 -> payload as ShareFileLaunchHandler
            // kind 2 expects a ConnectionStatusHandler; any kind above 2 expects a
            // SecureKeyValueStore.
            2 -> payload.let {
                val handler = it as ConnectionStatusHandler
                ConnectionStatusCommand(handler)
            }
            else -> payload.let {
                val store = it as SecureKeyValueStore
                SecureStoreRemoveCommand(store)
            }
        }
    }
}
