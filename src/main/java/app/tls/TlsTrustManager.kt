/*
 * Builds an X509 trust manager from the settings collected in Builder. build first creates an
 * in-memory key store that holds the optional client key with its certificate chain. It then runs
 * the default KeyManagerFactory over that store and requires exactly one X509KeyManager. Next, a
 * second store of trusted certificates feeds the default TrustManagerFactory, which must likewise
 * yield exactly one X509TrustManager. When insecure hosts are listed, that manager is wrapped in a
 * host-aware variant chosen by platform.
 */
package app.tls

import util.toImmutableList
import platform.TlsPlatform
import java.io.IOException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager
import tlsutil.ExtendedTrustManagerWithHosts
import tlsutil.TlsPasswords
import tlsutil.TrustManagerWithHosts

internal class TlsTrustManager(val trustManager: X509TrustManager) {
    class Builder {
        val trustedCertificates = ArrayList<Certificate>()
        val insecureHosts = ArrayList<String>()
        var keyPair: ClientKeyPair? = null
        var certificates: Array<X509Certificate>? = null

        @Throws(IOException::class)
        fun build(): TlsTrustManager {
            val insecureHostsCopy = insecureHosts.toImmutableList()
            val keyPair = keyPair
            val certificates = certificates ?: emptyArray()

            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            val password = TlsPasswords.password
            // Loading with a null stream initialises an empty store, which must happen before any
            // entry is set.
            keyStore.load(null, password)
            if (keyPair != null) {
                // The client certificate comes first and the extra certificates follow in order,
                // so two extras give a chain of three: keyPair.certificate, certificates[0],
                // certificates[1].
                val chain: Array<Certificate> = Array(certificates.size + 1) {
                    if (it == 0) keyPair.certificate else certificates[it - 1]
                }
                keyStore.setKeyEntry("private", keyPair.keyPair.private, password, chain)
            }
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, password)
            val keyManagers = keyManagerFactory.keyManagers
            // singleOrNull gives null when the factory returns zero or several managers, and the
            // safe cast gives null when that one manager is of another type, so each of these
            // cases throws IllegalStateException.
            val x509KeyManager = keyManagers.singleOrNull() as? X509KeyManager
            if (x509KeyManager == null) {
                throw IllegalStateException("Unexpected key managers:" + keyManagers.contentToString())
            }

            val trustedKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            trustedKeyStore.load(null, password)
            // Aliases are cert_0, cert_1 and so on in list order, and an empty list leaves the
            // trust store with no entries.
            trustedCertificates.forEachIndexed { index, certificate ->
                trustedKeyStore.setCertificateEntry("cert_$index", certificate)
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(trustedKeyStore)
            val trustManagers = trustManagerFactory.trustManagers
            val x509TrustManager = trustManagers.singleOrNull() as? X509TrustManager
            if (x509TrustManager == null) {
                throw IllegalStateException(
                    "Unexpected trust managers: ${trustManagers.contentToString()}"
                )
            }

            // With no insecure hosts the plain manager is returned unwrapped.
            val hostsTrustManager = if (insecureHostsCopy.isNotEmpty()) {
                if (TlsPlatform.isAndroid) {
                    TrustManagerWithHosts(x509TrustManager, insecureHostsCopy)
                } else {
                    // Off Android the default trust manager must be an X509ExtendedTrustManager,
                    // because otherwise this cast throws ClassCastException.
                    ExtendedTrustManagerWithHosts(x509TrustManager as X509ExtendedTrustManager, insecureHostsCopy)
                }
            } else {
                x509TrustManager
            }
            return TlsTrustManager(hostsTrustManager)
        }
    }
}
