package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.ChangeContextParams
import error.codes.ErrorMapper
import filter.ParamFilter
import web.handler.BaseWebHandler
import result.Result
import app.util.AppUtils

class ChangeContextCommand(type: Class<*>, validator: ParamFilter) : BaseWebHandler(type, validator) {
    override fun dispatch(params: Any, callback: ResultSender?) {
        val param: ChangeContextParams = params as ChangeContextParams

        val result = AppUtils.session.changeContext(
            param.contextName!!
        )

        if (result is Result.Success)  {
            callback?.success()
        } else if (result is Result.Failure) {
            callback?.error(
                ErrorMapper.toErrorCode(result.exception)
            )
        }
    }
}
