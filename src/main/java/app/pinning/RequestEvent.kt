/*
 * Adapts a certificate list and cipher suite into an SSLSession for verifiers that read only those
 * two values. getCipherSuite and getPeerCertificates return the constructor values; every other
 * method throws IllegalStateException("Not supported"). It should therefore go only to code that
 * reads nothing else from the session.
 */
package app.pinning

import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSessionContext
import javax.security.cert.X509Certificate

class RequestEvent(private val peerCertificates: List<Certificate>, private val cipherSuite: String) :
    SSLSession {
    override fun getApplicationBufferSize(): Int {
        throw IllegalStateException("Not supported")
    }

    /**
     * Returns the cipher suite passed to the constructor.
     */
    override fun getCipherSuite(): String {
        return cipherSuite
    }

    override fun getCreationTime(): Long {
        throw IllegalStateException("Not supported")
    }

    override fun getId(): ByteArray {
        throw IllegalStateException("Not supported")
    }

    override fun getLastAccessedTime(): Long {
        throw IllegalStateException("Not supported")
    }

    override fun getLocalCertificates(): Array<Certificate> {
        throw IllegalStateException("Not supported")
    }

    override fun getLocalPrincipal(): Principal {
        throw IllegalStateException("Not supported")
    }

    override fun getPacketBufferSize(): Int {
        throw IllegalStateException("Not supported")
    }

    /**
     * Throws even though certificates are held; callers must use getPeerCertificates instead.
     */
    override fun getPeerCertificateChain(): Array<X509Certificate> {
        throw IllegalStateException("Not supported")
    }

    override fun getPeerCertificates(): Array<Certificate> {
        // toTypedArray builds a new array on each call, so changes a caller makes to it do not
        // reach the stored list.
        return peerCertificates.toTypedArray()
    }

    override fun getPeerHost(): String {
        throw IllegalStateException("Not supported")
    }

    override fun getPeerPort(): Int {
        throw IllegalStateException("Not supported")
    }

    override fun getPeerPrincipal(): Principal {
        throw IllegalStateException("Not supported")
    }

    override fun getProtocol(): String {
        throw IllegalStateException("Not supported")
    }

    override fun getSessionContext(): SSLSessionContext {
        throw IllegalStateException("Not supported")
    }

    override fun getValue(name: String): Any {
        throw IllegalStateException("Not supported")
    }

    override fun getValueNames(): Array<String> {
        throw IllegalStateException("Not supported")
    }

    override fun invalidate() {
        throw IllegalStateException("Not supported")
    }

    /**
     * Throws instead of returning a Boolean, so code that checks validity before reading
     * certificates fails on this session.
     */
    override fun isValid(): Boolean {
        throw IllegalStateException("Not supported")
    }

    override fun putValue(name: String, value: Any) {
        throw IllegalStateException("Not supported")
    }

    override fun removeValue(name: String) {
        throw IllegalStateException("Not supported")
    }
}
