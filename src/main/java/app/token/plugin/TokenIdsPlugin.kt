/*
 * Answers a parameterless web call with the client's token ids as a JSON array. Inside
 * ClientAccess.withClient, a coroutine on the class's main scope fetches the ids on the IO
 * dispatcher. It replies through the callback with the array, a converted error result, or
 * ErrorDefault when an exception is thrown.
 */
package app.token.plugin

import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import error.Result2.ErrorResult
import error.Result2.SuccessResult
import errors.ErrorCode2
import org.json.JSONArray
import token.toError
import token.ether.getTokenIdsContinuation
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TokenIdsPlugin : BaseWebHandler<Nothing>(Nothing::class.java), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Because the type argument is Nothing, data is always null and goes unused.
     */
    override fun dispatch(data: Nothing?, callback: ResultSender) {
        ClientAccess.withClient(callback) { client ->
            launch {
                try {
                    val result = withContext(Dispatchers.IO) { client.getTokenIdsContinuation() }
                    when (result) {
                        is SuccessResult -> callback.sendResult(0, JSONArray(result.value))
                        is ErrorResult -> callback.error(result.value.toError())
                    }
                } catch (e: Exception) {
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }
}
