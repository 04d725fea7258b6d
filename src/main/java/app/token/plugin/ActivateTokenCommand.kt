/*
 * Handles a web call that activates a token. It builds a TokenActivation from the parameters,
 * obtains the client through ClientAccess, and runs the activation in a coroutine on this
 * handler's main scope. The token id or a mapped error is then reported through the ResultSender.
 */
package app.token.plugin

import com.rensatec.ethermobilesdk.token.model.TokenActivation
import com.rensatec.ethermobilesdk.token.plugin.param.ActivateTokenParam
import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import error.Result2
import response.CommandParamsMapper
import errors.ErrorCode2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import token.toError
import token.ether.activateTokenContinuation
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

class ActivateTokenCommand : BaseWebHandler<ActivateTokenParam>(ActivateTokenParam::class.java, ValidParamsFilter()), CoroutineScope {

    private val scope= MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: ActivateTokenParam, callback: ResultSender) {
        // The try covers only building the activation and calling withClient. A missing parameter
        // throws NullPointerException at a !! and is reported as ErrorDefault, but exceptions
        // raised inside the launched coroutine are not caught by this block.
        try {
            val activation = TokenActivation(
                tokenId = params.tokenId!!,
                data = params.data!!,
                configuration = params.configuration!!,
                seed = params.seed!!,
                timestamp = params.timestamp!!
            )
            ClientAccess.withClient(callback) {meldaRen ->
                launch {
                    val result = meldaRen.activateTokenContinuation(activation)
                    // On success the returned value is sent with code 0, wrapped as a single entry
                    // under the tokenId key.
                    when (result) {
                        is Result2.SuccessResult -> callback.sendResult(0, CommandParamsMapper.singleEntry(result.value, "tokenId"))
                        is Result2.ErrorResult -> callback.error(result.value.toError())
                    }
                }
            }

        } catch (ex: Exception) {
            callback.error(ErrorCode2.ErrorDefault)
        }
    }
}
