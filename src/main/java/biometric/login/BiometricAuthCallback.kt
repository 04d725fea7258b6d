package biometric.login

import android.app.Activity
import app.biometric.AuthResult
import app.biometric.BiometricAvailability
import app.biometric.BiometricState
import action.ActionKey

/**
 * [BiometricAuthCallback][BiometricAuthCallback] to manage Biometric State and authentication Callbacks
 * for execute Biometric Process and launch the [BiometricAvailability]
 *
 */
interface BiometricAuthCallback {

    /**
     * To execute the events of the biometric state
     *
     * @param [state] to control biometric state and execute according to the state
     * @param [activity] to perform the necessary biometric events in the authentication
     */
    fun onBiometricStateChanged(state: BiometricAvailability, activity: Activity?)

    /**
     * Callback that gives the necessary data to continue the authentication
     */
    fun onAuthenticationSuccess(params: AuthResult.Success)

    /**
     * Callback that executes to manage error authentication events
     *
     * @param [e] to manage the exception on error authentication process
     *
     */
    fun onAuthenticationError(e: Exception?)

    /**
     * Resets the stored biometric state.
     */
    fun restart()

    /**
     * @param [userId] the user to associate with the biometric login
     */
    fun setBiometricUser(userId: String)

    /**
     * Action keys dispatched to the login view model; each name string identifies the action, so
     * two keys must never share a name.
     */
    object BiometricActions {
        val biometricAuthAction = ActionKey<Unit>("action-biometric-auth")
        // Only this key carries a payload, the error state that explains why biometric login
        // failed.
        val biometryErrorAction = ActionKey<BiometricState>("action-biometry-error")
        val biometricCheckAction = ActionKey<Unit>("action-biometric-check")
        val clearRetryAction = ActionKey<Unit>("action-clear-biometric-retry")
        val clearBiometricAvailableAction = ActionKey<Unit>("action-clear-biometric-available-state")
    }
}
