package app.landing

import featureflags.FeatureFlagsRepository
import featureflags.FeatureFlagScope

class LandingFlags(
    private val featureFlagsRepository: FeatureFlagsRepository,
) {

    /**
     * Read once on first access; later changes to the local flags are not picked up by this
     * instance.
     */
    val landing by lazy {
        featureFlagsRepository.getFeatureFlags(FeatureFlagScope.Local)?.getLanding()
    }

    // A link may open only when the landing flags enable its key
    fun isOpenable(key: String): Boolean = landing?.get(key) == true
}
