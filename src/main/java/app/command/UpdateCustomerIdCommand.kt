package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.UpdateCustomerIdParams
import error.codes.ErrorMapper
import filter.ParamFilter
import web.handler.BaseWebHandler
import result.Result
import app.util.AppUtils

class UpdateCustomerIdCommand(type: Class<*>, validator: ParamFilter) : BaseWebHandler(type, validator) {
    override fun dispatch(params: Any, callback: ResultSender) {
        val param: UpdateCustomerIdParams = params as UpdateCustomerIdParams

        val result = AppUtils.session.updateSessionId(
            param.customerSessionId!!
        )

        if (result is Result.Success)  {
            callback.success()
        } else if (result is Result.Failure) {
            callback.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
