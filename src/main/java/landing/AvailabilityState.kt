package landing

import app.config2.VisualMessageConfiguration

sealed class AvailabilityState {

    /**
     * Service is available for user profile
     */
    data object Available: AvailabilityState()

    /**
     * Service is not available for user profile and should show a visual message
     *
     * @param message Message to show to user, if any
     */
    data class NotAvailable(val message: VisualMessageConfiguration?): AvailabilityState()

    /**
     * Service is NOT available for user profile and should show update flow for current package.
     *
     * @param packageId: Package the update refers to
     * @param isImmediateUpdateAvailable: If true, an immediate update is available
     */
    data class NotAvailableForUpdate(
        val packageId: String,
        val isImmediateUpdateAvailable: Boolean
    ): AvailabilityState()
}
