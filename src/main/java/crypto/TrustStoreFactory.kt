/*
 * Builds a TrustManagerFactory from an in-memory key store filled with the given certificates as
 * trusted entries.
 */
package crypto

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory

internal object TrustStoreFactory {

    fun createTrustManagerFactory(prefix: String, certificates: ArrayList<X509Certificate>): TrustManagerFactory =
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // load(null) initialises an empty store; setEntry fails on an unloaded one.
            load(null)
            certificates.forEach { certificate ->
                val entryName = "certificate-$prefix-${certificate.issuerDN.name}-${certificate.serialNumber}"
                val entry = KeyStore.TrustedCertificateEntry(certificate)
                setEntry(entryName, entry, null)
            }
        }.let { keyStore ->
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let {
                it.init(keyStore)
                it
            }
        }
}
