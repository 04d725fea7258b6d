package app.geolocation.command

import app.detection2.PrimaryButton
import app.plugin.ResultSender
import callbacks.PluginCallbackLambda
import web.handler.BaseWebHandler

class VoidLocatorCommand(
    clazz: Class<*>?,
    mode: Int
) : BaseWebHandler(clazz, mode) {
    /**
     * The params are ignored; the callback is wrapped with variant 3 and applied to the locator.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        PrimaryButton.locator
            .also(PluginCallbackLambda(callback, 3))
    }
}
