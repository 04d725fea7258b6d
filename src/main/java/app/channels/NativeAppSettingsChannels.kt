/*
 * Exposes the native app-settings channel as a Lazy, so callers read .value, which creates the
 * channel on the first read.
 */
package app.channels

import app.definitions.ChannelDefinition

public object NativeAppSettingsChannels {
    /**
     * Native App Settings
     * ---
     */
    public val nativeAppSettingsChannel: Lazy<ChannelDefinition> = lazy {
        ChannelDefinition("global_native_appsettings")
    }
}
