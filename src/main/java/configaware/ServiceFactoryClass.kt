package configaware

import featureflag.FeatureFlagManager

/**
 * The configuration-aware definition over the app's feature-flag manager.
 */
class ServiceFactoryClass(val featureFlagManager: FeatureFlagManager) : ConfigAwareCls
