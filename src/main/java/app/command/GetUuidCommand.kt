/*
 * Asks the shared session for a new session id and returns it to the caller as JSON, or returns an
 * error code mapped from the failure's exception.
 */
package app.command

import app.plugin.ResultSender
import error.codes.ErrorMapper
import web.handler.BaseWebHandler
import org.json.JSONObject
import app.result4.Result2
import app.util.AppUtils

@Suppress("UNCHECKED_CAST")
class GetUuidCommand(type: Class<*>, mode: Int) : BaseWebHandler<Any?>(type as Class<Any?>, mode) {
    override fun dispatch(params: Any?, callback: ResultSender) {
        val param: Void? = params as Void?

        val result = AppUtils.session.generateSessionId()

        if (result is Result2.Success) {
            // The generated id goes under the key uuidgenerated, for example {"uuidgenerated":
            // <value>}, and is sent with code 0.
            val responseJson = JSONObject()
                .put("uuidgenerated", result.value)
            callback.sendResult(0, responseJson)
        } else if (result is Result2.Error) {
            callback.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
