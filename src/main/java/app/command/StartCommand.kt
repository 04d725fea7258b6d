/*
 * Starts a session from a StartParam. dispatch builds a StartEntity from four fields and looks up
 * the current Activity through the bridge's activity provider. It passes both, with mApplication,
 * to the shared session and replies synchronously with success or a mapped error code.
 */
package app.command

import android.app.Activity
import app.plugin.ResultSender
import com.rensatec.meltatec.data.domain.StartEntity
import com.rensatec.meltatec.data.params.StartParam
import error.codes.ErrorMapper
import app.params.ParamFilter
import web.handler.BaseWebHandler
import app.result4.Result2
import app.util.AppUtils

@Suppress("UNCHECKED_CAST")
class StartCommand(type: Class<StartParam>, filter: ParamFilter<*>) : BaseWebHandler<StartParam>(type, filter as ParamFilter<StartParam>) {
    override fun dispatch(params: StartParam, callback: ResultSender) {
        val startEntity = StartEntity(
            params.cid,
            params.wuptUrl,
            params.customerSessionId,
            params.enableHybridSolution
        )

        // let runs even when bridge is null, and it is then null. A missing or absent provider
        // therefore gives a null Activity rather than an exception.
        val activityFromActivityProvider = bridge?.activityProvider.let {
            if (it != null && it.isPresent()) {
                it.get()
            } else {
                null
            }
        } as Activity?

        val result = AppUtils.session.startSession(
            mApplication,
            startEntity,
            activityFromActivityProvider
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
