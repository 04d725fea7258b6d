package app.channels

import app.keys.ChannelKey

public object BiometryRetryChannels {
    /**
     * Biometry Retry Channel
     */
    public val biometryRetryChannel: ChannelKey<Unit> by lazy {
        // Carries no payload; only the event itself matters.
        ChannelKey("biometry-authentication-retry")
    }
}
