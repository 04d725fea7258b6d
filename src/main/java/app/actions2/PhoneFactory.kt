/*
 * Builds a web handler chosen by kind from an untyped payload. The options are the phone launcher
 * from an ActionRegistry, an HTTP delete command, a parameterless contacts command and a snack bar
 * command; every other kind gets a secure store save command. The casts happen inside create, so a
 * mismatched payload fails only when the handler is requested.
 */
package app.actions2

import app.launcher.action.PhoneLaunchHandler
import app.network.NetworkRequestExecutor
import com.rensatec.actionlauncher.plugin.params.PhoneParams
import app.storage3.SecureKeyValueStore
import command.CommandFactory
import contacts.ContactAccessor
import contacts.command.NoParamsContactsCommand
import securestore.SecureStoreSaveCommand
import format.ValueFormatter
import httpcommand.DeleteCommand
import showinfo.command.ShowSnackBarCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

internal class PhoneFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> payload.let {
                val registry = it as ActionRegistry
                PhoneLaunchHandler(PhoneParams::class.java, registry.actionLauncher, ValueFormatter(0))
            }
            1 -> (payload as NetworkRequestExecutor).run {
                DeleteCommand(this)
            }
            2 -> payload.let {
                val consumer = it as ContactAccessor
                NoParamsContactsCommand(consumer, Unit::class.java)
            }
            // The snack bar command takes both the registry's snackBarImages and its infoHandler,
            // read inside run without naming the receiver.
            3 -> (payload as ShowInfoHandlerRegistry).run { ShowSnackBarCommand(snackBarImages, infoHandler) }
            else -> payload.let {
                val store = it as SecureKeyValueStore
                SecureStoreSaveCommand(store)
            }
        }
    }
}
