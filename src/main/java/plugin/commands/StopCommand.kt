/*
 * Web command handler that stops the manager inside `withTorriNorManager`. It reports success, or,
 * if stopping throws, code 1 with mapped error 2 and the exception message or a fallback text.
 */
package plugin.commands

import web.handler.BaseWebHandler
import app.plugin.ResultSender
import response.CommandParamsMapper
import w80.withTorriNorManager

class StopCommand(paramsClass: Class<*>?, handlerType: Int) : BaseWebHandler<Any?>(paramsClass as Class<Any?>, handlerType) {
    override fun dispatch(value: Any?, callback: ResultSender) {
        withTorriNorManager(mApplication) { manager ->
            try {
                manager.stop()
                callback?.success()
            } catch (e: Exception) {
                callback?.sendResult(1, CommandParamsMapper.map(2, e.message ?: "Error while stopping torriNor."))
            }
        }
    }
}
