package auth.fido

import app.biometric.BiometricAvailability
import app.controls.Dismissible
import app.controls.StatefulControls

/**
 * Visibility is delegated to the adapter; reset shows it and refresh hides it.
 */
class FidoSettingsManager(private val fidoSettingsAdapter: Dismissible) : StatefulControls {

    override var isEnabled: Boolean = true
    override var isRegistered: Boolean = false
    override var progress: Int = 0

    /**
     * Starts as not available until settings are assigned.
     */
    override var settings: BiometricAvailability = BiometricAvailability.NotAvailable(null)

    override fun isShown(): Boolean = fidoSettingsAdapter.isShown()

    override fun isHidden(): Boolean = fidoSettingsAdapter.isHidden()

    override fun reset() {
        fidoSettingsAdapter.show()
    }

    override fun refresh() {
        fidoSettingsAdapter.hide()
    }
}
