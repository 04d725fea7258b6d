/*
 * Starts session initialization from an InitParam. dispatch copies its eight fields into an
 * InitEntity and runs the suspending initialize call in a coroutine. Later it reports success or a
 * mapped error code through the callback.
 */
package app.command

import app.plugin.ResultSender
import com.rensatec.meltatec.data.domain.InitEntity
import com.rensatec.meltatec.data.params.InitParam
import error.codes.ErrorMapper
import web.handler.BaseWebHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import parser.CustomerParserB
import app.result4.Result2
import app.util.AppUtils
import kotlin.coroutines.CoroutineContext

class InitCommand : BaseWebHandler<Any?>(
    InitParam::class.java as Class<Any?>,
    CustomerParserB()
), CoroutineScope {
    /**
     * MainScope uses the main dispatcher, so the coroutine, and with it the callback, runs on the
     * main thread.
     */
    private val job = MainScope()

    override val coroutineContext: CoroutineContext
        get() =  job.coroutineContext

    /**
     * Returns as soon as the coroutine is launched, and the reply arrives only after initialize
     * completes.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        // The cast throws ClassCastException for anything other than an InitParam.
        val param: InitParam = params as InitParam

        // Initialization suspends, so it is launched in this handler's main scope
        launch {
            val result = AppUtils.session.initialize(
                InitEntity(
                    param.apiUrl,
                    param.action,
                    param.uniqueId,
                    param.customerSessionId,
                    param.solution,
                    param.brand,
                    param.applicationId,
                    param.cid
                )
            )

            // If the result matches neither branch, the request is left unanswered.
            if (result is Result2.Success) {
                callback.success()
            } else if (result is Result2.Error) {
                callback.error(
                    ErrorMapper.toErrorCode(result.exception)
                )
            }
        }
    }
}
