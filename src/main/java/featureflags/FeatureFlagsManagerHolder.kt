/*
 * Holds a FeatureFlagManager instance in a public read-only property.
 */
package featureflags

import featureflag.FeatureFlagManager

class FeatureFlagsManagerHolder(
    val featureFlagsManager: FeatureFlagManager
)
