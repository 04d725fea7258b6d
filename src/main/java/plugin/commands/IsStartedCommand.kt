/*
 * Web command handler that reports whether the manager's delegate has started. Inside
 * `withTorriNorManager` it replies with code 0 and a JSON object holding "started".
 */
package plugin.commands

import web.handler.BaseWebHandler
import app.plugin.ResultSender
import response.CommandParamsMapper
import org.json.JSONObject
import w80.withTorriNorManager

class IsStartedCommand(paramsClass: Class<*>?, handlerType: Int) : BaseWebHandler<Any?>(paramsClass as Class<Any?>, handlerType) {
    override fun dispatch(value: Any?, callback: ResultSender) {
        withTorriNorManager(mApplication) { manager ->
            try {
                val result = JSONObject(mapOf("started" to manager.delegate.isStarted()))
                callback?.sendResult(0, result)
            } catch (e: Exception) {
                // Any exception from the check is answered with code 1 and mapped error 3,
                // carrying the exception message or a fixed fallback.
                callback?.sendResult(1, CommandParamsMapper.map(3, e.message ?: "Unexpected error checking if is started."))
            }
        }
    }
}
