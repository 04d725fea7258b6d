package featureflags

import app.landing3.LandingMessageCardButtonModel as ActionLink

class FeatureFlagChecker(
    val featureFlagsRepository: FeatureFlagsRepository
) {
    /**
     * Read from the repository once, on first use; a null result stays null and disables every
     * non-action link.
     */
    val landingFlags: Map<String, Boolean>? by lazy {
        featureFlagsRepository.getFlags(FeatureFlagScope.Local)?.getLanding()
    }

    // Action and system links are always enabled; other links follow the landing flags
    fun isEnabled(actionLink: ActionLink): Boolean = when (actionLink.navigationType) {
        "action", "system" -> true
        else -> landingFlags?.get(actionLink.action) == true
    }
}
