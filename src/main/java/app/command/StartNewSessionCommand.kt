package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.params.StartNewSessionParams
import error.codes.ErrorMapper
import filter.ParamFilter
import web.handler.BaseWebHandler
import result.Result
import app.util.AppUtils

class StartNewSessionCommand(type: Class<*>, validator: ParamFilter) : BaseWebHandler(type, validator) {
    override fun dispatch(params: Any?, callback: ResultSender?) {
        val param: StartNewSessionParams? = params as StartNewSessionParams?

        val result = AppUtils.session.startNewSession(
            param?.customerSessionId!!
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
