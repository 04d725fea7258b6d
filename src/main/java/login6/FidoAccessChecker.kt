package login6

import app.controls.Toggleable
import featureflags.FeatureFlagScope
import featureflags.FeatureFlagsRepository

internal class FidoAccessChecker(private val featureFlagsRepository: FeatureFlagsRepository) : Toggleable {
    /**
     * Only this exact version string is matched against the disabled list; any other listed value
     * leaves access enabled.
     */
    private val version = "25.60.22"

    /** Disabled feature flags of the local scope, read on first use  */
    private val flags =
        lazy { featureFlagsRepository.getFeatureFlags(FeatureFlagScope.Local)?.getDisabledFeatureFlags() }

    /** Enabled unless the current version is listed as disabled for FIDO access  */
    override fun isEnabled(): Boolean {
        // A missing scope, missing map or missing key all lead to enabled.
        val value = flags.value as Map<*, *>?
        val banned = value?.get("glomo.login.fidoAccessState") as List<*>?
        if (banned == null) {
            return true
        }
        return !banned.contains(version)
    }
}
