package app.command

import android.app.Activity
import app.plugin.ResultSender
import com.rensatec.meltatec.data.domain.StartEntity
import com.rensatec.meltatec.data.params.StartParam
import error.codes.ErrorMapper
import filter.ParamFilter
import web.handler.BaseWebHandler
import result.Result
import app.util.AppUtils

class StartCommand(type: Class<*>, filter: ParamFilter) : BaseWebHandler(type, filter) {
    override fun dispatch(params: Any, callback: ResultSender) {
        val param: StartParam = params as StartParam

        val startEntity = StartEntity(
            param.cid,
            param.wuptUrl,
            param.customerSessionId,
            param.enableHybridSolution
        )

        val activityFromActivityProvider = activityProvider.currentActivity().let {
            if (it.isPresent()) {
                it.value
            } else {
                null
            }
        } as Activity?

        val result = AppUtils.session.startSession(
            mApplication,
            startEntity,
            activityFromActivityProvider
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
