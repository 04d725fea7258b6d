/*
 * Web command handler that starts capturing with the given base URL and access token. Missing
 * params get a malformed-param error. Otherwise the manager's delegate is started in a coroutine
 * on `MainScope`, and its `Result2` is reported asynchronously as success or as code 1 with error
 * 1001.
 */
package plugin.commands

import web.handler.BaseWebHandler
import app.plugin.ResultSender
import com.rensatec.torrinor.plugin.params.StartCapturingParams
import app.result4.Result2
import response.CommandParamsMapper
import errors.ErrorCode2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import w80.withTorriNorManager

class StartCapturingCommand : BaseWebHandler<StartCapturingParams>(StartCapturingParams::class.java, 0), CoroutineScope {
    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override fun dispatch(params: StartCapturingParams?, callback: ResultSender) {
        try {
            if (params == null) {
                callback?.error(ErrorCode2.ErrorMalformedParam)
            } else {
                withTorriNorManager(mApplication) { manager ->
                    launch {
                        when (val result = manager.delegate.start(params.baseUrl, params.accessToken)) {
                            is Result2.Success -> callback?.success()
                            is Result2.Error -> {
                                var errorMessage = "TorriNor unexpected error."
                                // The default message is replaced only when the exception carries
                                // a message.
                                result.exception.message?.let { errorMessage = "XrepssId internal error: $it" }
                                callback?.sendResult(1, CommandParamsMapper.map(1001,
                                    errorMessage))
                            }
                        }
                    }
                    // Ends the lambda with Unit instead of the Job returned by `launch`.
                    Unit
                }
            }
        } catch (e: Exception) {
            // Synchronous failures are reported as error 1002 with the exception message appended.
            callback?.sendResult(1, CommandParamsMapper.map(1002,
                "TorriNor unexpected error: ${e.message}"))
        }
    }
}
