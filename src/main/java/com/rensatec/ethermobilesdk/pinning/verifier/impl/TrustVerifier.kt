/*
 * Validates the server chain against the site's trust managers and certificate dates, as set by
 * the site's checker flags. It returns true or throws, and never returns false. Every failure,
 * including the empty-input check, is caught by runCatching and rethrown through throwError with
 * the error type from cipherToPinningException.
 */
package com.rensatec.ethermobilesdk.pinning.verifier.impl

import com.rensatec.ethermobilesdk.pinning.extension.cipherToPinningException
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.model.catalog.Site
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import com.rensatec.ethermobilesdk.pinning.verifier.Verifier
import crypto.ChainValidator
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSession

/**
 * Verifies trust from SSL/TLS against given site.
 *
 */
internal class TrustVerifier : Verifier {
    /**
     * Verifies trust of the server against given trustmanager of the site
     */
    private fun verifyServerTrust(
        site: Site,
        serverCertificates: List<X509Certificate>,
        cipherSuite: String,
    ): Boolean = runCatching {
        val trustManagers = site.trustManagers()
        // With no certificates or no trust managers, no check can run, and this error is also
        // remapped below.
        if (serverCertificates.isEmpty() || trustManagers.isEmpty()) {
            throwError(ErrorType.TrustMangerNotAvailable)
        }
        val trust = site.checker.certificateTrust
        val dates = site.checker.certificateDates
        if (trust){
            ChainValidator.verifyChain(
                trustManagers,
                serverCertificates,
                cipherSuite,
                trust,
                dates,
            )
        }
        // Dates are checked here even when the chain check is off. With both flags off, only the
        // empty check above applies.
        if (dates){
            ChainValidator.checkValidity(serverCertificates)
        }
        true
    }.getOrElse {
        throwError(it.cipherToPinningException().error, it)
    }

    override fun verify(hostname: String, site: Site, session: SSLSession): Boolean {
        val serverCertificates = session.peerCertificates.mapNotNull {
            it as? X509Certificate
        }
        val cipherSuite = session.cipherSuite
        return verifyServerTrust(site, serverCertificates, cipherSuite)
    }
}
