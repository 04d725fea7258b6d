package app.deviceinfo2

import app.plugin.ResultSender
import commands.CommandRunner
import web.handler.BaseWebHandler

class ModelHandler(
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
        // Model value is sent directly with status 0, mirroring the manufacturer handler.
        CommandRunner.execute(application) { services ->
            callback.sendResult(
                0,
                services.logging.model.value,
            )
        }
    }
}
