package app.deviceinfo2

import app.plugin.ResultSender
import commands.CommandRunner
import web.handler.BaseWebHandler

class ManufacturerHandler(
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
        // Manufacturer value is passed as-is with status 0; no JSON wrapping is applied.
        CommandRunner.execute(application) { services ->
            callback.sendResult(
                0,
                services.logging.manufacturer.value,
            )
        }
    }
}
