/*
 * Web command handler that replies with the manager delegate's version, as code 0 and a JSON
 * object holding "version".
 */
package plugin.commands

import web.handler.BaseWebHandler
import app.plugin.ResultSender
import response.CommandParamsMapper
import org.json.JSONObject
import w80.withTorriNorManager

class VersionCommand(paramsClass: Class<*>?, handlerType: Int) : BaseWebHandler<Any?>(paramsClass as Class<Any?>, handlerType) {
    override fun dispatch(value: Any?, callback: ResultSender) {
        withTorriNorManager(mApplication) { manager ->
            try {
                val result = JSONObject(mapOf("version" to manager.delegate.version))
                callback?.sendResult(0, result)
            } catch (e: Exception) {
                // If reading the version or building the JSON throws, the reply is code 1 with
                // mapped error 4 and the exception message, or a fixed text when there is none.
                callback?.sendResult(
                    1,
                    CommandParamsMapper.map(4,
                        e.message ?: "Error getting TorriNor version."
                    )
                )
            }
        }
    }
}
