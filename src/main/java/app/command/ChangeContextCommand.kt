/*
 * Handles a request to switch the session context: dispatch passes the context name from the
 * already typed params to the shared session. It then replies with success or with an error code
 * mapped from the failure's exception.
 */
package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.ChangeContextParams
import error.codes.ErrorMapper
import app.params.ParamFilter
import web.handler.BaseWebHandler
import app.result4.Result2
import app.util.AppUtils

@Suppress("UNCHECKED_CAST")
class ChangeContextCommand(type: Class<ChangeContextParams>, validator: ParamFilter<*>) :
    BaseWebHandler<ChangeContextParams>(type, validator as ParamFilter<ChangeContextParams>) {
    override fun dispatch(params: ChangeContextParams, callback: ResultSender?) {
        // A null contextName makes the !! throw NullPointerException before the session is called.
        val result = AppUtils.session.changeContext(
            params.contextName!!
        )

        // A result that is neither Success nor Error gets no reply, and a null callback drops the
        // reply.
        if (result is Result2.Success)  {
            callback?.success()
        } else if (result is Result2.Error) {
            callback?.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
