package flags

/**
 * The feature flags that the landing reads by key from the app's FeatureFlagManager.
 */
enum class FeatureFlags(val key: String) {
    /** The header's digital activation link. */
    DIGITAL_ACTIVATION("glomo.landing.digitalActivation"),
}
