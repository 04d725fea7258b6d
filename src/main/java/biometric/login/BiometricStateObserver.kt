/*
 * Hooks the biometric login view model's result callback so that each performed action carrying a
 * BiometricAvailability is recorded. That availability becomes the view model's status and the
 * stored error count is reset. Results with other values are ignored.
 */
package biometric.login

import android.app.Activity
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import app.action2.PerformedAction
import app.biometric.BiometricAvailability
import biometriclogin.BiometricLoginViewModel

class BiometricStateObserver(val provider: KoinServiceHolder, val zipActionsFlow: ActionTracker) {

    /**
     * If "component-dm-biometriclogin" does not resolve when this runs, no callback is installed.
     * The view model is resolved again on each result.
     */
    init {
        (provider.resolve("component-dm-biometriclogin") as BiometricLoginViewModel?)?.onResult = { performed: PerformedAction ->
            val value = performed.value
            if (value is BiometricAvailability) {
                zipActionsFlow.recordAction(
                        value = null,
                        action = "on-biometric-authentication-possible"
                )

                (provider.resolve("component-dm-biometriclogin") as BiometricLoginViewModel?)?.let { viewModel ->

                    viewModel.setStatus(value)

                    // A new availability state starts the error count again.
                    viewModel.preferences.saveErrorCount(0)
                }
            }
        }
    }

    /**
     * Is held here for callers, and nothing in this class reads it.
     */
    var activity: Activity? = null
}
