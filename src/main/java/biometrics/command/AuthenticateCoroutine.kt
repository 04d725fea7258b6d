/*
 * Runs one biometric authentication and relays its outcome to the command. It copies the params
 * into the builder and builds the prompt. It attaches a BiometricPromptController to the prompt
 * and collects the controller's FetchResult flow. AuthenticationCollector then turns each emitted
 * value into a callback result or a session event.
 */
package biometrics.command

import app.biometric3.BiometricPromptController
import app.biometric4.FetchResult
import auth.biometric.BiometricPrompt2
import com.rensatec.plugin.biometrics.command.params.BiometricParams
import com.rensatec.plugin.biometrics.command.response.AuthenticationFailedDTO
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import response.CommandParamsMapper

class AuthenticateCoroutine(
    private val builder: BiometricPrompt2.Builder,
    private val params: BiometricParams?,
    private val command: BiometricCommand
) {

    suspend fun run() {
        with(builder) {
            // Title and negativeButtonText are required: a null params object or a null value
            // throws here. That exception reaches the CommandExceptionHandler installed by
            // BiometricCommand, which reports a default error.
            title = params!!.title!!
            subtitle = params.subtitle ?: ""
            description = params.description ?: ""
            negativeButtonText = params!!.negativeButtonText!!
            deviceCredentialAllowed = params.isDeviceCredentialAllowed ?: false
            confirmationRequired = params.isConfirmationRequired
        }
        val prompt = builder.build()
        // The activity provider must be set, and the current activity must be a FragmentActivity,
        // or this line throws.
        val activity = command.bridge.activityProvider!!.get() as FragmentActivity
        val info = BiometricPrompt2.buildPromptInfo(
            prompt.title,
            prompt.subtitle,
            prompt.description,
            prompt.negativeButtonText,
            prompt.deviceCredentialAllowed,
            prompt.confirmationRequired
        )
        val controller = BiometricPromptController(info, prompt.executor)
        prompt.authenticator = controller
        // If authenticate returns null, nothing is collected and no callback is sent from here.
        controller.authenticate(activity,null)?.collect(AuthenticationCollector(command))
    }

    private class AuthenticationCollector(private val command: BiometricCommand) :FlowCollector<FetchResult> {
        override suspend fun emit(value: FetchResult) {
            // Idle finishes with success, and Error finishes with an error result. Loading only
            // emits an OnAuthenticationFailed event on the session, so the prompt can keep going.
            // Any other value is ignored.
            when(value) {
                is FetchResult.Idle -> {
                    command.callback().success()
                }
                is FetchResult.Error -> {
                    // Translates the biometric error code into the plugin's error response
                    val json: JSONObject = when(value.code) {
                        // Code 0 builds a success-shaped object with type "none", but it is still
                        // sent below with result code 1.
                        0 -> JSONObject(mapOf(
                            "status" to 0,
                            "payload" to mapOf(
                                "type" to "none"
                            )
                        ))
                        1 -> CommandParamsMapper.map(3, value.message)
                        // For example, an error with code 7 is mapped to 970 with its own message
                        // and then sent with result code 1.
                        3 -> CommandParamsMapper.map(974, value.message)
                        5 -> CommandParamsMapper.map(972, value.message)
                        7 -> CommandParamsMapper.map(970, value.message)
                        8 -> CommandParamsMapper.map(971, value.message)
                        9 -> CommandParamsMapper.map(975, value.message)
                        // Codes 10 and 13 both map to 0.
                        10, 13 -> CommandParamsMapper.map(0, value.message)
                        11 -> CommandParamsMapper.map(967, value.message)
                        12 -> CommandParamsMapper.map(4, value.message)
                        else -> CommandParamsMapper.map(-1, value.message)
                    }
                    command.callback().sendResult(1, json)
                }
                is FetchResult.Loading -> {
                    command.session.send(
                        "OnAuthenticationFailed",
                        AuthenticationFailedDTO()
                    )
                }
                else -> {}
            }
        }

    }
}
