package app.landing

import app.featureflags.FeatureFlagsRepository
import flagscope.FeatureFlagScope

class LandingFlags(
    private val featureFlagsRepository: FeatureFlagsRepository,
) {

    /**
     * Read once on first access; later changes to the local flags are not picked up by this
     * instance.
     */
    val landing by lazy {
        featureFlagsRepository.getFeatureFlags(FeatureFlagScope.Local)?.landing
    }
}
