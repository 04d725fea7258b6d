package cards

import app.featureflags.FeatureFlagsHolder
import configaware.ConfigAwareCls
import core.dispatchers.AnalyticsDispatchers
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository

/**
 * app.di6.AppModules4's cards service: the flag manager, every configuration-aware definition
 * ([sources]) and, where they are bound, the feature flags' repository and in-memory copy. No
 * file reads a member of it.
 */
internal class CardsService(
    val featureFlags: FeatureFlagManager,
    val sources: List<ConfigAwareCls>,
    val analyticsDispatchers: AnalyticsDispatchers,
    val repository: FeatureFlagsRepository?,
    val cache: FeatureFlagsHolder?
)
