/*
 * Deletes one token, chosen by the tokenId in the incoming parameters, and reports plain success
 * or an error to the web caller. The parameters pass through ValidParamsFilter, given to the base
 * handler, before dispatch. Inside ClientAccess.withClient, a main-scope coroutine runs the delete
 * on the IO dispatcher and then answers through the callback.
 */
package app.token.plugin

import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.token.plugin.param.DeleteTokenParam
import error.Result2.ErrorResult
import error.Result2.SuccessResult
import errors.ErrorCode2
import token.toError
import token.ether.deleteTokenContinuation
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RemoveTokenPlugin :
    BaseWebHandler<DeleteTokenParam>(DeleteTokenParam::class.java, ValidParamsFilter()),
    CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun dispatch(params: DeleteTokenParam, callback: ResultSender) {
        ClientAccess.withClient(callback) { client ->
            launch {
                try {
                    // A null tokenId throws here, so the client is never called and the catch
                    // below reports ErrorDefault.
                    val tokenId = params.tokenId!!
                    // withContext suspends until the delete finishes on the IO dispatcher, so the
                    // callback below runs back on the main scope.
                    val result = withContext(Dispatchers.IO) {
                        client.deleteTokenContinuation(
                            tokenId = tokenId
                        )
                    }
                    when (result) {
                        is SuccessResult -> callback.success()
                        is ErrorResult -> callback.error(result.value.toError())
                    }
                } catch (e: Exception) {
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }
}
