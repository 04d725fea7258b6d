package app.command

import app.plugin.ResultSender
import error.codes.ErrorMapper
import web.handler.BaseWebHandler
import org.json.JSONObject
import result.Result
import result.getOrNull
import app.util.AppUtils

class GetUuidCommand(type: Class<*>, validator: Int) : BaseWebHandler(type, validator) {
    override fun dispatch(params: Any?, callback: ResultSender) {
        val param: Void? = params as Void?

        val result = AppUtils.session.generateSessionId()

        if (result is Result.Success) {
            val responseJson = JSONObject()
                .put("uuidgenerated", result.getOrNull())
            callback.sendResult(0, responseJson)
        } else if (result is Result.Failure) {
            callback.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
