/*
 * Replaces the session's id with the customer session id from the request. It then tells the
 * caller whether the shared session accepted it, mapping any failure's exception to an error code.
 */
package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.UpdateCustomerIdParams
import error.codes.ErrorMapper
import app.params.ParamFilter
import web.handler.BaseWebHandler
import app.result4.Result2
import app.util.AppUtils

@Suppress("UNCHECKED_CAST")
class UpdateCustomerIdCommand(type: Class<UpdateCustomerIdParams>, validator: ParamFilter<*>) :
    BaseWebHandler<UpdateCustomerIdParams>(type, validator as ParamFilter<UpdateCustomerIdParams>) {
    override fun dispatch(params: UpdateCustomerIdParams, callback: ResultSender) {
        // A null customerSessionId throws NullPointerException before updateSessionId is called.
        val result = AppUtils.session.updateSessionId(
            params.customerSessionId!!
        )

        if (result is Result2.Success)  {
            callback.success()
        } else if (result is Result2.Error) {
            callback.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
