package app.token.plugin

import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.token.model.OTP
import com.rensatec.ethermobilesdk.token.plugin.param.GenerateOtpParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

/**
 * The page's generateotp command: an OTP of the token, or the answer to the request's challenge,
 * from the shared token client. Results are sent from MainScope, after dispatch returns.
 */
class GenerateOtpCommand :
    BaseWebHandler<GenerateOtpParam>(GenerateOtpParam::class.java, ValidParamsFilter()),
    CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun dispatch(params: GenerateOtpParam, callback: ResultSender) {
        ClientAccess.withClient(callback, GenerateOtpLambda(this, params, callback))
    }

    /** The answer's keys: the request's action, the OTP, the end of its validity and its time window in seconds. */
    fun otpToMap(action: String?, otp: OTP): Map<String, Any?> = mapOf(
        "action" to action,
        "otp" to otp.value,
        "validUntil" to otp.validUntil,
        "timeWindow" to otp.timeWindow,
    )
}
