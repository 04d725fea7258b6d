package app.channels

import app.definitions.ChannelDefinition
import foundation.selection.SigningHeadersOptionsFactory

public object ScratchcardChannels {
    /**
     * Open scratchcard channel
     * Channel to open to open scratchcard function
     */
    public val scratchcardChannel: ChannelDefinition by lazy {
        // Built on first access only, so the decode strategy is created once and shared by every
        // caller.
        ChannelDefinition("open_scratchcard_channel",
            decodeStrategy = SigningHeadersOptionsFactory(5))
    }
}
