package app.actions2

import command.Action2
import showinfo.command.ShowMessageCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

// The rest of the merged ShareFactory: the kinds other than 0, on a ShowInfoHandlerRegistry.
internal fun shareFactoryRest(source: Action2): BaseWebHandler<*> =
    ShowMessageCommand((source as ShowInfoHandlerRegistry).infoHandler)
