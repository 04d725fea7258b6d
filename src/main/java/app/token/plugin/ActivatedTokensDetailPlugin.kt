/*
 * Answers a parameterless web call with the client's activated token details, each reduced to its
 * id and activation timestamp in a JSON array. Inside ClientAccess.withClient, which also gets the
 * callback, a coroutine on the class's main scope runs the fetch on the IO dispatcher. It then
 * replies through that callback with the array, a converted error, or ErrorDefault if anything
 * throws.
 */
package app.token.plugin

import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.token.model.TokenDetail
import error.Result2.ErrorResult
import error.Result2.SuccessResult
import errors.ErrorCode2
import org.json.JSONArray
import token.toError
import token.ether.getActivatedTokensDetailContinuation
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActivatedTokensDetailPlugin : BaseWebHandler<Nothing>(Nothing::class.java), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Each detail becomes a two-key map, which JSONArray wraps as an object, so two details give
     * [{"id":…,"activationTimestamp":…},{…}] and an empty list gives [].
     */
    private fun List<TokenDetail>.toJsonArray() = JSONArray(map { detail ->
        mapOf(
            "id" to detail.id,
            "activationTimestamp" to detail.activationTimestamp
        )
    })

    /**
     * With the type argument Nothing, data can only ever be null, so it is never read.
     */
    override fun dispatch(data: Nothing?, callback: ResultSender) {
        ClientAccess.withClient(callback) { client ->
            launch {
                try {
                    val result = withContext(Dispatchers.IO) { client.getActivatedTokensDetailContinuation() }
                    when (result) {
                        is SuccessResult -> callback.sendResult(0, result.value.toJsonArray())
                        is ErrorResult -> callback.error(result.value.toError())
                    }
                } catch (e: Exception) {
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }
}
