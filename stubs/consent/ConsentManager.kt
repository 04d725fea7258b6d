package consent

/**
 * Stand-in for the consent-management SDK that asks the user for data-collection consent before
 * the splash flow starts. No consent form exists here, so the check answers at once.
 */
class ConsentManager {
    fun checkConsent(onChecked: () -> Unit) {
        onChecked()
    }
}
