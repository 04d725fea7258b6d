/*
 * Packages an OTP request as a function that takes the client, so it can be passed wherever a
 * MeldaRen callback is expected. When invoked, it launches on the GenerateOtpCommand's coroutine
 * scope and sends either the formatted OTP or an error through the ResultSender.
 */
package app.token.plugin

import com.rensatec.ethermobilesdk.token.plugin.param.GenerateOtpParam
import app.plugin.ResultSender
import error.Result2
import errors.ErrorCode2
import kotlinx.coroutines.launch
import org.json.JSONObject
import token.toError
import token.ether.MeldaRen

internal class GenerateOtpLambda(
    private val generator: GenerateOtpCommand,
    private val params: GenerateOtpParam,
    private val callback: ResultSender
) : (MeldaRen) -> Unit {
    override fun invoke(meldaRen: MeldaRen) {
        generator.launch {
            try {
                // Only tokenId is forced non-null here, while challenge and nextWindow are passed
                // through as given. Any exception inside this block is reported as ErrorDefault.
                val tokenId = params.tokenId!!
                val challenge = params.challenge
                val nextWindow = params.nextWindow
                val result = meldaRen.generateOtp(tokenId,challenge,nextWindow)

                when (result) {
                    is Result2.SuccessResult -> callback.sendResult(0,
                        JSONObject(generator.otpToMap(params.action, result.value )))
                    is Result2.ErrorResult -> callback.error(result.value.toError())
                }
            }catch(ex: Exception) {
                callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }
}
