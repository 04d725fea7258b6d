package auth.fido

import app.biometric.BiometricAvailability
import app.controls.Dismissible
import app.controls.StatefulControls

/**
 * Visibility is delegated to the adapter; reset shows it and refresh hides it.
 */
class FidoSettingsManager(private val fidoSettingsAdapter: Dismissible) : StatefulControls {

    private var isEnabled: Boolean = true
    private var isRegistered: Boolean = false
    private var progress: Int = 0

    /**
     * Starts as not available until settings are assigned.
     */
    private var settings: BiometricAvailability = BiometricAvailability.NotAvailable(null)

    fun isShown(): Boolean = fidoSettingsAdapter.isVisible()

    fun isHidden(): Boolean = fidoSettingsAdapter.isDismissed()

    override fun reset() {
        fidoSettingsAdapter.show()
    }

    override fun refresh() {
        fidoSettingsAdapter.hide()
    }

    // StatefulControls reads and sets the same state under its own names: the FIDO registration
    // (isActive/setVisible), the device's biometrics (isCancelled/setEnabled), the shown settings
    // (isLoading/isFinished), the progress (getIndex/setProgress) and the availability.
    override fun isActive(): Boolean = isRegistered
    override fun setVisible(visible: Boolean) { isRegistered = visible }
    override fun isCancelled(): Boolean = isEnabled
    override fun setEnabled(enabled: Boolean) { isEnabled = enabled }
    override fun isLoading(): Boolean = isShown()
    override fun isFinished(): Boolean = isHidden()
    override fun getIndex(): Int = progress
    override fun setProgress(progress: Int) { this.progress = progress }
    override fun getState(): BiometricAvailability = settings
    override fun setState(state: BiometricAvailability) { settings = state }
}
