/*
 * Describes a pinned site, with its hosts, checker flags and PEM certificates, read by Gson
 * through the SerializedName names. matchHost rates a host against each host entry using
 * matchHostWith. trustManagers turns the certificates into X509 trust managers through
 * TrustStoreFactory and caches them in a transient field, so the list is neither serialized nor
 * rebuilt on later calls.
 */
package com.rensatec.ethermobilesdk.pinning.model.catalog

import androidx.annotation.Keep
import app.datepicker.trust.TrustMangerNotAvailable
import app.datepicker.trust.TrustVerifierInitError
import result.Result2
import result.getOrThrow
import com.rensatec.ethermobilesdk.pinning.extension.matchHostWith
import com.rensatec.ethermobilesdk.pinning.extension.toX509Certificate
import com.google.gson.annotations.SerializedName
import crypto.TrustStoreFactory
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.net.ssl.X509TrustManager

@Keep
data class Site(

    @SerializedName("id")
    val id : String,

    @SerializedName("hosts")
    val hosts : List<String>,

    @SerializedName("checker")
    val checker : SiteChecker,

    @SerializedName("pemCertificates")
    val pemCertificates : List<Certificate>

) {
    // Built once from the PEM certificates and cached afterwards
    @Transient
    private var trustManagers: List<X509TrustManager>? = null

    /**
     * Returns SITE as soon as any host matches exactly. Otherwise the last result other than
     * NO_MATCH is returned. An empty host list gives NO_MATCH.
     */
    fun matchHost(host : String) : MatchType {

        var match = MatchType.NO_MATCH

        hosts.forEach{
            val result = host.matchHostWith(it)
            if(result == MatchType.SITE)
                return result
            if(result != MatchType.NO_MATCH)
                match = result
        }

        return match
    }

    /**
     * Prints only the id and hosts, leaving out the checker flags and certificate contents.
     */
    override fun toString(): String {
        return "Site(id=$id, hosts=$hosts)"
    }

    @Throws(CertificateException::class)
    fun trustManagers(): List<X509TrustManager> {
        if (trustManagers == null) {
            // Certificates are parsed before runCatching, so a parse failure from
            // toX509Certificate propagates directly instead of being mapped below.
            val certificates = pemCertificates.map {
                it.value.toX509Certificate()
            }
            // Any exception from the factory step is mapped to a TrustVerifierInitError whose
            // message depends on the exception type, and getOrThrow unwraps the result. This
            // includes TrustMangerNotAvailable, which is thrown when none of the returned managers
            // is an X509TrustManager.
            trustManagers = runCatching {
                val tmf = TrustStoreFactory.createTrustManagerFactory(id, ArrayList(certificates))
                Result2.Success(tmf.trustManagers.mapNotNull {
                    it as? X509TrustManager
                }.ifEmpty {
                    throw TrustMangerNotAvailable()
                })
            }.getOrElse {
                Result2.Failure(TrustVerifierInitError(
                    when(it) {
                        is NoSuchAlgorithmException -> "Error building KeyStore for verifier."
                        is IOException, is CertificateException -> "Error initializing KeyStore for verifier."
                        is KeyStoreException -> "Error accessing to KeyStore for verifier."
                        else -> "[${it::class.java.canonicalName}]: Trust verifier is not available. [${it.message}]"
                    }
                ))
            }.getOrThrow()
        }
        return trustManagers ?: emptyList()
    }
}
