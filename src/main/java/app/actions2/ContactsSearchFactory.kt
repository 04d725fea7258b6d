/*
 * Maps a kind number to a web handler built from an untyped payload, casting the payload in each
 * branch; ActionRegistry uses kind 0 for openuri and kind 1 for shareimage. Each create call
 * builds a fresh handler, except kind 1, which hands back the payload itself.
 */
package app.actions2

import app.launcher.action.ShareFileLaunchHandler
import app.launcher.action.UriSupportHandler
import app.network.NetworkRequestExecutor
import com.rensatec.actionlauncher.plugin.params.UriParams
import app.storage3.SecureKeyValueStore
import com.rensatec.plugin.contacts.command.params.FindContactsBySearchTermParams
import command.CommandFactory
import contacts.ContactAccessor
import contacts.command.FindContactsBySearchTermCommand
import securestore.SecureStoreReadCommand
import httpcommand.HeadCommand
import plugin.validation.FieldPresenceValidator
import showinfo.command.ShowToastCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

internal class ContactsSearchFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> (payload as ActionRegistry).run {
                UriSupportHandler(UriParams::class.java, actionLauncher, FieldPresenceValidator(1))
            }
            // No new object is made here: the ShareFileLaunchHandler passed in is returned as is,
            // so repeated create calls, and UriFactory kind 1 built from the same object, yield
            // one shared instance.
            1 -> payload as ShareFileLaunchHandler
            2 -> payload.let {
                val end = it as NetworkRequestExecutor
                HeadCommand(end)
            }
            3 -> payload.let {
                val handler = it as ContactAccessor
                FindContactsBySearchTermCommand(handler, FindContactsBySearchTermParams::class.java)
            }
            4 -> ShowToastCommand((payload as ShowInfoHandlerRegistry).infoHandler)
            else -> payload.let {
                val store = it as SecureKeyValueStore
                SecureStoreReadCommand(store)
            }
        }
    }
}
