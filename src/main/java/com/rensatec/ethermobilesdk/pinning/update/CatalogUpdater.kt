/*
 * Downloads a newer site catalog for one provider type. updateCatalog loads the local catalog
 * through SiteManager, reads the provider properties and splits the update URLs.
 * retrieveSiteCatalog then tries each URL in order over HTTPS, secured by the pinning verifier,
 * and sends the current revision and last-modified value. A 200 response is parsed and passed to
 * SiteManager.replaceCatalogIfNewer, while a 304 leaves the catalog as it is. Any failure ends as
 * a PinningResult.Error rather than an exception.
 */
package com.rensatec.ethermobilesdk.pinning.update

import com.rensatec.ethermobilesdk.pinning.SiteManager
import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import com.rensatec.ethermobilesdk.pinning.extension.toLastModifiedDate
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.model.ProviderProperties
import com.rensatec.ethermobilesdk.pinning.model.ProviderType
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import com.rensatec.ethermobilesdk.pinning.model.result.PinningResult
import com.rensatec.ethermobilesdk.pinning.provider.catalog.CatalogReader
import com.rensatec.ethermobilesdk.pinning.verifier.PinningVerifier
import logging.LogLevel
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class CatalogUpdater internal constructor(
    private val providerType: ProviderType,
    private val pinningVerifier: PinningVerifier
) {
    companion object {
        private const val UPDATE_PROTOCOL_VERSION = "1.0"

        /**
         * These timeouts are in milliseconds, so the connect and read phases each wait up to 15
         * seconds.
         */
        private const val CONNECT_TIMEOUT = 15000
        private const val READ_TIMEOUT = 15000
        private const val HEADER_PARAMETERS = "X-SSLPinning-Params"
        private const val REQUEST_METHOD_GET = "GET"
    }

    private fun attachHeaders(
        httpsURLConnection: HttpsURLConnection,
        requestParams: RequestParams
    ) = httpsURLConnection.apply { setRequestProperty(HEADER_PARAMETERS, requestParams.toBase64String()) }

    /**
     * Revision and last-modified are sent as strings, and a null lastModified is sent as an empty
     * value.
     */
    private fun createRequestParams(providerProperties: ProviderProperties) = RequestParams(
        mapOf(
            "protocol_version" to UPDATE_PROTOCOL_VERSION,
            "catalog_actualrevision" to providerProperties.revision.toString(),
            "catalog_lastupdate" to (providerProperties.lastModified ?: "")
        )
    )

    private fun retrieveSiteCatalog(updateUrls: List<String>, providerProperties: ProviderProperties): SiteCatalogDTO? {
        // A return inside this inline lambda leaves retrieveSiteCatalog at once, so the first URL
        // that answers 200 or 304 ends the loop.
        updateUrls.forEachIndexed { i, urlString ->
            try {
                log(LogLevel.INFO, "Trying update site [$i]: ${urlString.substringAfter("/")}")
                val url = URL(urlString)
                val connection = url.openConnection() as HttpsURLConnection
                attachHeaders(connection, createRequestParams(providerProperties)).run {
                    providerProperties.lastModified?.toLastModifiedDate()?.let {
                        setRequestProperty("If-Modified-Since", it.toString())
                    }

                    // These settings must be made before responseCode is read, because reading it
                    // opens the connection and later changes are rejected.
                    requestMethod = REQUEST_METHOD_GET
                    connectTimeout = CONNECT_TIMEOUT
                    readTimeout = READ_TIMEOUT
                    hostnameVerifier = pinningVerifier.peerVerifier
                    sslSocketFactory = pinningVerifier.sslContext.socketFactory

                    // Any other status throws inside the try, so it is logged and the next URL is
                    // tried, just as after a network error.
                    when (responseCode) {
                        HttpsURLConnection.HTTP_OK -> {
                            // Last-Modified is stored only after the body is parsed, so a failed
                            // read leaves the previous value in place.
                            val siteCatalog = CatalogReader().readSiteCatalog(inputStream)
                            getHeaderField("Last-Modified")?.let {
                                SiteManager.setLastModified(providerType, it)
                            }
                            return siteCatalog.also {
                                log(
                                    message = "catalogupdater completed read on remote catalog with revision [${it.revision}]."
                                )
                            }
                        }
                        HttpsURLConnection.HTTP_NOT_MODIFIED -> {
                            log(
                                message = "catalogupdater remote catalog not modified since [${providerProperties.lastModified}]. Skipping."
                            )
                            // No need to read catalog if it hasn't been modified
                            return null
                        }
                        else -> throw IllegalStateException("Unexpected response from updateUrl[$i]: [$responseCode]: $responseMessage")
                    }
                }
            } catch (e: Throwable) {
                // Failures on any URL except the last are swallowed here, so the loop moves on to
                // the next one.
                logError("Update site [$i] failed. ${e.message}", e)
                if (i == updateUrls.size - 1) throw e // Re-throw exception (also intercepted by updateCatalog())
            }
        }
        // This line is reached only for an empty list, because the last URL always either returns
        // or rethrows.
        return null
    }

    /**
     * Retrieves the remote catalog and hands it to [SiteManager.replaceCatalogIfNewer].
     */
    internal fun updateCatalog(): PinningResult<Unit> {
        try {
            log(LogLevel.INFO, "catalogupdater update $providerType catalog")
            log(message = "catalogupdater retrieve site catalog")

            // The local catalog is loaded before its provider properties are read.
            SiteManager.loadCatalogSynchronized()

            val providerProperties = SiteManager.getProviderProperties(providerType) ?: throw IllegalStateException(
                "Provider Properties cannot be null."
            )

            val updateUrls = providerProperties.updateUrls?.split(";")?.let { rawUpdateUrls ->
                rawUpdateUrls.filter { it.isNotEmpty() }
            }

            if (updateUrls.isNullOrEmpty()) {
                log(message = "catalogupdater catalog updateUrls is [${providerProperties.updateUrls}]")
                // This is caught below like every other failure, so the caller receives
                // UpdateCatalogError instead of an exception.
                throw IllegalStateException("Update URL cannot be empty or null.")
            }

            // A null result, which comes from a 304, skips the replacement and still yields
            // Success.
            retrieveSiteCatalog(updateUrls, providerProperties)?.let {
                log(LogLevel.INFO, "catalogupdater retrieved catalog with revision [${it.revision}]")
                SiteManager.replaceCatalogIfNewer(providerType, it)
            }

            log(LogLevel.INFO, "catalogupdater current revision is [${providerProperties.revision}]")

            return PinningResult.Success(Unit)
        } catch (throwable: Throwable) {
            logError("There was a problem updating the catalog.", throwable)
            return PinningResult.Error(ErrorType.UpdateCatalogError(throwable))
        }
    }
}
