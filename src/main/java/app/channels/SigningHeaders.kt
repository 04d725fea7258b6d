/*
 * Lists the four authentication header names, all in lowercase, and defines the signing-headers
 * channel. The channel is built lazily, marked blocking and encoded through a
 * SigningHeadersOptionsFactory.
 */
package app.channels

import app.definitions.ChannelDefinition
import foundation.selection.SigningHeadersOptionsFactory

public object SigningHeaders {
    public val authenticationHeaderNames: List<String> =
        listOf(
            "authenticationdata",
            "authenticationtype",
            "authenticationchallenge",
            "authenticationstate"
        )


    /**
     * Signing headers
     */
    public val signingHeadersChannel: ChannelDefinition by lazy {
        ChannelDefinition(
            "device_accesses_signing_headers",
            encodeStrategy = SigningHeadersOptionsFactory(8)
        ).apply { blocking = true }
    }
}
