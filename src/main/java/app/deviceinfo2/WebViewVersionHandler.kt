package app.deviceinfo2

import app.plugin.ResultSender
import commands.CommandRunner
import errors.ErrorCode2
import org.json.JSONObject
import web.handler.BaseWebHandler

class WebViewVersionHandler(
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
        // A null current version takes the run branch and reports ErrorNotAvailable instead of a
        // result.
        CommandRunner.execute(application) { services ->
            services.core
                .currentVersion()
                ?.also {
                    val res = JSONObject(gson.toJson(it))
                    callback.sendResult(
                        0,
                        res,
                    )
                }?.let {
                } ?: run {
                callback.error(ErrorCode2.ErrorNotAvailable)
            }
        }
    }
}
