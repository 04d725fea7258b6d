package com.rensatec.ethermobilesdk.pinning.verifier

import javax.net.ssl.SSLContext

/**
 * Holds the peer verifier and the TLSv1.2 SSL context used for pinning
 *
 */
internal class PinningVerifier {
    val peerVerifier = PeerVerifier()
    /**
     * Null key managers, trust managers and random source take the platform defaults; pinning is
     * enforced by the peer verifier, not this context.
     */
    val sslContext : SSLContext = SSLContext.getInstance("TLSv1.2").also { it.init(null, null, null) }
}
