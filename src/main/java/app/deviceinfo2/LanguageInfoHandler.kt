package app.deviceinfo2

import app.plugin.ResultSender
import commands.CommandRunner
import org.json.JSONObject
import web.handler.BaseWebHandler

class LanguageInfoHandler(
    cls: Class<*>,
    logTag: Int,
) : BaseWebHandler(
        cls,
        logTag,
    ) {
    override fun handleRequest(
        params: Void?,
        callback: ResultSender,
    ) {
        CommandRunner.execute(application) { services ->
            val b = JSONObject(gson.toJson(services.network.language.value))
            callback.sendResult(
                0,
                b,
            )
        }
    }
}
