/*
 * Checks that the server's leaf certificate matches the requested host, following the site's
 * checker flags for hostname and subdomain matching. verify keeps only the X509 certificates from
 * the session and passes them on. When the hostname check is turned off, it passes without reading
 * them.
 */
package com.rensatec.ethermobilesdk.pinning.verifier.impl

import com.rensatec.ethermobilesdk.pinning.exception.PinningException
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import com.rensatec.ethermobilesdk.pinning.tools.verifyHost
import com.rensatec.ethermobilesdk.pinning.verifier.Verifier
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSession

/**
 * Verifies hostname from SSL/TLS against given site.
 *
 */
internal class HostVerifier : Verifier {

    /**
     * Verifies hostname is contained inside list of given certificates of the server
     */
    private fun verifyHostname(
        site: Site,
        host: String,
        serverCertificates: List<X509Certificate>,
    ): Boolean {
        if (!site.checker.hostname) {
            return true
        }
        // An empty list, such as a chain with no X509 entries, is an error rather than false.
        if (serverCertificates.isEmpty()) {
            throwError(ErrorType.HostServerCertificatesNotFound)
        }
        val includeSubdomains = site.checker.subdomain
        return try {
            // Only the leaf (end-entity) certificate is checked against the host.
            verifyHost(host, serverCertificates.first(), includeSubdomains)
        } catch (ex: Throwable) {
            // A PinningException passes through with its error type, and anything else becomes
            // HostUnknownError carrying the cause.
            if (ex is PinningException) {
                throw ex
            } else {
                throwError(
                    ErrorType.HostUnknownError,
                    ex,
                )
            }
        }
    }

    override fun verify(hostname: String, site: Site, session: SSLSession): Boolean {
        val serverCertificates = session.peerCertificates.mapNotNull {
            it as? X509Certificate
        }
        return verifyHostname(site, hostname, serverCertificates)
    }
}
