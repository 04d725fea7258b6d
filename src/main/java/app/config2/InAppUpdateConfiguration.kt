package app.config2

/**
 * @param available flag for activating inAppUpdate method.
 * @param period frequency to activate inAppUpdate method.
 * @param limit limit to activate the inAppUpdate method.
 */
data class InAppUpdateConfiguration(
    val available: Boolean,
    val period: Int,
    val limit: Int
)
