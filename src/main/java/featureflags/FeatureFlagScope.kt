package featureflags

/**
 * Where feature flags are read from: the stored copy, or the server (which refreshes the copy).
 */
enum class FeatureFlagScope {
    Local,
    Remote
}
