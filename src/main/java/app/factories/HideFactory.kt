package app.factories

import command.CommandFactory
import showinfo.command.HideCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

/**
 * The show-info plugin's "hide" command factory. Held nowhere; written from its one caller, which
 * builds kind 1 on the plugin's registry.
 */
class HideFactory(private val payload: Any, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> = when (kind) {
        1 -> HideCommand((payload as ShowInfoHandlerRegistry).infoHandler)
        else -> throw IllegalArgumentException("No kind $kind in HideFactory")
    }
}
