/*
 * Exposes the show-snackbar channel as a Lazy built on the first .value read, decoded through a
 * SwitchDispatcher.
 */
package app.channels

import app.definitions.ChannelDefinition
import app.dispatch2.SwitchDispatcher

public object SnackbarChannels {
    /**
     * Snackbar channels
     */
    public val snackbarChannel: Lazy<ChannelDefinition> = lazy {
        // Native show snackbar
        ChannelDefinition(
            "global_show_snackbar",
            decodeStrategy = SwitchDispatcher(12)
        )
    }
}
