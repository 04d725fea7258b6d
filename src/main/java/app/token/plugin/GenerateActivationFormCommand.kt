/*
 * Handles a web call that generates a token activation form. Inside the ClientAccess callback it
 * launches a coroutine on the handler's main scope and calls the client with the token id, device
 * id, auth code and protocol version. The form is returned as a JSON object, or an error is sent
 * through the ResultSender.
 */
package app.token.plugin

import com.rensatec.ethermobilesdk.token.model.TokenActivationForm
import com.rensatec.ethermobilesdk.token.plugin.param.GenerateActivationFormParam
import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import error.Result2
import errors.ErrorCode2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import token.toError
import token.ether.generateActivationFormContinuation
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

class GenerateActivationFormCommand : BaseWebHandler<GenerateActivationFormParam>(GenerateActivationFormParam::class.java, ValidParamsFilter()), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Copies the three form fields into a map keyed data, hashCode and salt, which JSONObject then
     * turns into the success payload.
     */
    private fun formToMap(form: TokenActivationForm): Map<String, Any> {
        return mapOf(
            "data" to form.data,
            "hashCode" to form.hashCode,
            "salt" to form.salt
        )
    }

    override fun dispatch(params: GenerateActivationFormParam, callback: ResultSender) {
        ClientAccess.withClient(callback) { meldaRen ->
            launch {
                // The parameter reads sit inside the coroutine's try, so a missing parameter or
                // any exception from the client call is caught here and reported as ErrorDefault
                // instead of escaping the coroutine.
                try {
                    val authCode = params.authCode!!
                    val tokenId = params.tokenId!!
                    val deviceName = params.deviceId!!
                    val protocolVersion = params.protocolVersion!!
                    val result = meldaRen.generateActivationFormContinuation(tokenId, deviceName, authCode, protocolVersion)
                    when (result) {
                        is Result2.SuccessResult -> callback.sendResult(0,
                            JSONObject(formToMap(result.value)))
                        is Result2.ErrorResult -> callback.error(result.value.toError())
                    }
                }catch(ex: Exception) {
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }
}
