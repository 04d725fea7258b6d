package app.actions2

import app.launcher.action.ShareFileLaunchHandler
import app.launcher.action.UriSupportHandler
import app.network.NetworkRequestExecutor
import com.rensatec.actionlauncher.plugin.params.UriParams
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import securestore.SecureStoreReadCommand
import httpcommand.HeadCommand
import plugin.validation.FieldPresenceValidator
import showinfo.command.ShowToastCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

/**
 * payload must have the type kind expects, otherwise the cast throws ClassCastException. The
 * launcher, http and show info kinds (0-2, 4); the contacts kind stands in
 * ContactsSearchFactory.2.kt.
 */
internal class ContactsSearchFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            // kind 0 expects an ActionRegistry.
            0 -> (payload as ActionRegistry).run {
                UriSupportHandler(UriParams::class.java, actionLauncher, FieldPresenceValidator(1))
            }
            // kind 1 hands back the shared instance rather than building a new one.
            1 -> payload as ShareFileLaunchHandler
            2 -> payload.let {
                val end = it as NetworkRequestExecutor
                HeadCommand(end)
            }
            4 -> ShowToastCommand((payload as ShowInfoHandlerRegistry).infoHandler)
            // the kinds above 4: the secure sharing store's command
            else -> if (kind > 4) SecureStoreReadCommand(payload as SecureKeyValueStore)
                else throw IllegalArgumentException("No kind $kind in this part of ContactsSearchFactory")
        }
    }
}
