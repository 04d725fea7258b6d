/*
 * Provides the native feature-flag channel, built lazily on first access with only an encode
 * strategy, a SwitchDelegate.
 */
package app.channels

import app.definitions.ChannelDefinition
import app.delegate.SwitchDelegate

public object FeatureFlagChannels {
    /**
     * Native feature flag
     */
    public val featureFlagChannel: ChannelDefinition by lazy {
        ChannelDefinition(
            "global_native_featureflag",
            encodeStrategy = SwitchDelegate(10)
        )
    }
}
