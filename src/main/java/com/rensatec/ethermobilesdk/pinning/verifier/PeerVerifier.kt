/*
 * Acts as the HostnameVerifier for pinned connections. It looks up the site for the hostname, then
 * passes the hostname, site and session to each Verifier in list order, and rejects the host on
 * the first false. Any exception, including a failed site lookup, is logged and rethrown, so
 * callers get true, false or an exception.
 */
package com.rensatec.ethermobilesdk.pinning.verifier

import com.rensatec.ethermobilesdk.pinning.SiteManager
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.verifier.impl.HostVerifier
import com.rensatec.ethermobilesdk.pinning.verifier.impl.TrustVerifier
import logging.LogLevel
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Verifies the SSL/TLS peer of a host against its site, running each
 * verifier in turn.
 *
 */
internal class PeerVerifier : HostnameVerifier {

    /**
     * Order matters: the host check runs first, and a failure there skips the trust check.
     */
    private val verifiers = listOf(
        HostVerifier(),
        TrustVerifier()
    )

    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            val site = SiteManager.getSiteByHost(hostname)
            verifiers.forEach {
                if (!it.verify(hostname, site, session)) {
                    val errorMessage: String =
                        "Cannot verify [$hostname] against [$site] using [${it.javaClass.canonicalName}]"
                    logError(errorMessage)
                    return false
                }
            }
            log(LogLevel.INFO, "Verified [$hostname] against site [${site.id}]")
            return true
        } catch (e: Exception) {
            val errorMessage = "peerverifier failed to verify [$hostname]"
            logError(errorMessage, e)
            throw e
        }
    }

}
