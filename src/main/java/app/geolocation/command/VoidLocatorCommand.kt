/*
 * Ignores its params and passes the registry's locator to a PluginCallbackLambda built with the
 * callback and variant 3.
 */
package app.geolocation.command

import detection.DetectionRegistry
import app.plugin.ResultSender
import callbacks.PluginCallbackLambda
import web.handler.BaseWebHandler

class VoidLocatorCommand(
    clazz: Class<*>?,
    mode: Int
) : BaseWebHandler<Any?>(clazz as Class<Any?>, mode) {
    override fun dispatch(params: Any?, callback: ResultSender) {
        DetectionRegistry.locator
            .also(PluginCallbackLambda(callback, 3))
    }
}
