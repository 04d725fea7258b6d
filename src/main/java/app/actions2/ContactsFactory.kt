package app.actions2

import app.launcher.action.MarketLaunchHandler
import app.network.NetworkRequestExecutor
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import securestore.SecureStoreClearCommand
import httpcommand.PatchCommand
import showinfo.command.ShowDialogCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

/**
 * The cast for each kind must match the payload passed in, otherwise ClassCastException. The
 * launcher, http and show info kinds (0, 1, 3); the contacts kind stands in ContactsFactory.2.kt.
 */
internal class ContactsFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            // kind 0 reads both the launcher and the platform type from the same ActionRegistry.
            0 -> MarketLaunchHandler((payload as ActionRegistry).actionLauncher, (payload as ActionRegistry).platformType)
            1 -> payload.let {
                val end = it as NetworkRequestExecutor
                PatchCommand(end)
            }
            3 -> ShowDialogCommand((payload as ShowInfoHandlerRegistry).infoHandler)
            // the kinds above 3: the secure sharing store's command
            else -> if (kind > 3) SecureStoreClearCommand(payload as SecureKeyValueStore)
                else throw IllegalArgumentException("No kind $kind in this part of ContactsFactory")
        }
    }
}
