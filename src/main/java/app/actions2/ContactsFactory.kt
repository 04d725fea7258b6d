/*
 * Builds one web handler per create call from an untyped payload, and kind picks the branch. Each
 * branch casts the payload to the type it needs, so a payload of the wrong type throws
 * ClassCastException when create runs, not when the factory is built. ActionRegistry registers
 * this factory with kind 0 and passes itself as the payload.
 */
package app.actions2

import app.launcher.action.MarketLaunchHandler
import app.network.NetworkRequestExecutor
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import contacts.ContactAccessor
import contacts.command.ContactQueryCommand
import contacts.params.ContactQueryParams
import securestore.SecureStoreClearCommand
import httpcommand.PatchCommand
import showinfo.command.ShowDialogCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

internal class ContactsFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            // After the cast, payload is smart-cast to ActionRegistry, so platformType is read
            // without a second cast.
            0 -> MarketLaunchHandler((payload as ActionRegistry).actionLauncher, payload.platformType)
            1 -> payload.let {
                val end = it as NetworkRequestExecutor
                PatchCommand(end)
            }
            2 -> (payload as ContactAccessor).run {
                ContactQueryCommand(this, ContactQueryParams::class.java)
            }
            3 -> ShowDialogCommand((payload as ShowInfoHandlerRegistry).infoHandler)
            else -> payload.let {
                val store = it as SecureKeyValueStore
                SecureStoreClearCommand(store)
            }
        }
    }
}
