/*
 * Hands out the injected feature flag manager as a ValueSupplier value.
 */
package login

import app.util.functional.ValueSupplier
import featureflag.FeatureFlagManager

class FeatureFlagsUseCase(val featureFlagsManager: FeatureFlagManager) :
    ValueSupplier<Any> {
    override fun get(): FeatureFlagManager = featureFlagsManager
}
