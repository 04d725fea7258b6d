/*
 * Checks X.509 certificates against their validity dates and against a list of trust managers,
 * raising TrustCertificateException subtypes on failure. verifyChain runs the trust managers in
 * order and turns the first exception into a readable reason before rethrowing.
 */
package crypto

import app.datepicker.trust.TrustCertificateException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException
import javax.net.ssl.X509TrustManager

internal object ChainValidator {

    fun checkValidity(certificates: List<X509Certificate>) {
        val now = Date()
        certificates.forEach {
            when {
                // Stops at the first certificate whose validity window excludes the current time,
                // so later certificates are not checked.
                now.after(it.notAfter) -> throw TrustCertificateException.TrustDateAfterValidity(it.notAfter)
                now.before(it.notBefore) -> throw TrustCertificateException.TrustDateBeforeValidity(it.notBefore)
            }
        }
    }

    fun verifyChain(
        chain: List<X509TrustManager>,
        x509Certificates: List<X509Certificate>,
        cipherSuite: String,
        isPinningEnabled: Boolean,
        validateDates: Boolean,
    ) {
        // Every trust manager must accept the whole chain; the loop ends at the first one that
        // throws.
        val result = runCatching {
            for (certificateManager in chain) {
                certificateManager.checkServerTrusted(x509Certificates.toTypedArray(), cipherSuite)
            }
        }
        if (result.isSuccess) {
            return
        }
        val exception = result.exceptionOrNull()!!
        // The SSLException subclasses come before SSLException because when takes the first match;
        // a null reason, such as an expired certificate with validateDates false, falls back to
        // "Exception " plus the exception's class name.
        val reason = when (exception) {
            is CertificateExpiredException -> if (validateDates) "Certificate expired:" else null

            is CertificateNotYetValidException -> if (validateDates) "Certificate not yet valid." else null

            is SSLPeerUnverifiedException -> if (isPinningEnabled) {
                "The peer identity has not been verified."
            } else {
                "SSL error: peer's identity has not been verified."
            }

            is CertPathValidatorException -> if (isPinningEnabled) "Certificate path could not be validated." else null

            is SSLKeyException -> "SSL error: bad SSL key."

            is SSLProtocolException -> "SSL error: error in protocol."

            is SSLHandshakeException -> "SSL error: error performing SSL handshake."

            is SSLException -> "Error in SSL subsystem."

            else -> null
        } ?: ("Exception " + exception.javaClass.canonicalName)
        val message = "$reason [${exception.message}]"
        // Any failure is rethrown; validateDates and isPinningEnabled only change the message.
        throw TrustCertificateException.TrustServerHandshakeError(message)
    }
}
