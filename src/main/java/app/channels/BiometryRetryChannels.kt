/*
 * Holds a single Unit-typed channel key for biometric authentication retries, created on first
 * access.
 */
package app.channels

import channel.ChannelKey

public object BiometryRetryChannels {
    /**
     * Biometry Retry Channel
     */
    public val biometryRetryChannel: ChannelKey<Unit> by lazy {
        ChannelKey("biometry-authentication-retry")
    }
}
