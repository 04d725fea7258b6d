/*
 * Reports the device's biometric capability through the command callback. It builds the prompt,
 * asks BiometricPrompt2 for the current authenticator state, and rebuilds that state with a fixed
 * numeric code. It then turns the state into JSON. A success state yields a payload holding only
 * the biometric type, sent with result code 0. Every other state yields code, message and type,
 * sent with result code 1.
 */
package biometrics.command

import app.biometric4.BiometricState
import app.user.AppUtils
import auth.biometric.BiometricPrompt2
import base.BaseBiometricCommand
import app.params.ParamFilter
import org.json.JSONObject

class AuthResultCommand(
    type: Class<*>,
    utils: AppUtils,
    filter: ParamFilter<*>
) : BaseBiometricCommand(type, utils, filter) {
    override fun execute(p: Any?, builder: BiometricPrompt2.Builder) {
        builder.build()
        val result = BiometricPrompt2.createAuthenticator(mApplication).let {
            val type = it.biometricType
            // Each branch rebuilds the state with its own fixed code and keeps the detected type,
            // except the no-hardware branch, which passes no type.
            when(it) {
                is BiometricState.SuccessState -> BiometricState.SuccessState(0,type)
                is BiometricState.HardwareUnavailableState -> BiometricState.HardwareUnavailableState(3,type)
                is BiometricState.NoneEnrolledState -> BiometricState.NoneEnrolledState(967,type)
                is BiometricState.NoHardwareState -> BiometricState.NoHardwareState(4)
                is BiometricState.UnknownErrorState -> BiometricState.UnknownErrorState(-1,type)
            }
        }
        val json: JSONObject = if (result is BiometricState.SuccessState) {
            JSONObject(mapOf(
                "status" to 0,
                "payload" to mapOf(
                    "type" to result.biometricType
                )
            ))
        } else {
            JSONObject(mapOf(
                "code" to result.state,
                "message" to result.description,
                "type" to result.biometricType
            ).toMap())
        }
        // Only the success response carries a "status" key
        if (json.has("status")) {
            // Only the nested payload object is sent, not the wrapper that holds "status".
            callback().sendResult(0, json.getJSONObject("payload"))
        } else {
            callback().sendResult(1,json)
        }
    }

}
