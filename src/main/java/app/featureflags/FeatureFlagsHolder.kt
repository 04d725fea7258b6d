/*
 * Holds feature flags in a mutable field that starts as null.
 */
package app.featureflags

import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags

internal class FeatureFlagsHolder {
    var flags: FeatureFlags? = null
}
