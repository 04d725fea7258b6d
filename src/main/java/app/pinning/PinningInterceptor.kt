/*
 * Verifies each intercepted connection before letting its request proceed. When a catalog is
 * given, construction initializes SiteManager, schedules catalog updates and creates a
 * PinningVerifier. Otherwise every check goes to the callbacks in interceptors. Per request, the
 * channel host is checked and then, if different, the request URL, both against the handshake's
 * certificates and cipher suite. A rejection throws SecurityException and stops the request.
 */
package app.pinning

import android.content.Context
import at0.f0_2
import at0.v_2
import com.rensatec.ethermobilesdk.pinning.SiteManager
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.model.configuration.PinningConfig
import com.rensatec.ethermobilesdk.pinning.verifier.PinningVerifier
import com.rensatec.ethermobilesdk.pinning.work.UpdateManager
import ft0.g_2
import pinningcatalog.PinningCatalog
import security.tls.AkamaiSensorCallback

/**
 * An interceptor to verify the connections created.
 */
class PinningInterceptor(context: Context, pinningCatalog: PinningCatalog?, private val interceptors: ArrayList<AkamaiSensorCallback>) :
    v_2 {

    /**
     * Null when pinningCatalog is null, which sends both checks below to the interceptors
     * callbacks; this setup runs once per instance.
     */
    private val verifier: PinningVerifier? = pinningCatalog?.let {
        val pinningConfig = PinningConfig(
            pinningCatalog.resCatalog,
            pinningCatalog.assetCatalog,
            mode = pinningCatalog.mode
        )

        UpdateManager(context, pinningConfig).apply {
            // SiteManager gets its own PinningConfig that also carries resetData, taken as false
            // when the catalog leaves it null.
            SiteManager.init(context, PinningConfig(
                pinningConfig.pinningConfigResource,
                pinningConfig.pinningConfigFallbackAsset,
                pinningCatalog.resetData ?: false,
                pinningConfig.mode))
            log(message = "Initializing Ether Pinning version 2.3.2 with config file [${pinningConfig
                .pinningConfigResource}] fallback file [${pinningConfig.pinningConfigFallbackAsset}]" +
                " reset catalog is [${pinningCatalog.resetData ?: false}]")
            // Runs on the UpdateManager from apply, using the catalog's updateInterval.
            schedule(pinningCatalog.updateInterval)
        }

        // The verifier is the let result; the UpdateManager is not kept in a field.
        PinningVerifier()
    }

    override fun a(chain: g_2): f0_2 {
        // With no connection or handshake there are no certificates to check, so the request is
        // refused rather than passed on.
        val connection = chain.a() ?: throw SecurityException("Connection not allowed")
        val handshake = connection.e ?: throw SecurityException("Connection not allowed")
        // Wraps the handshake's certificate list and cipher suite as an SSLSession for verify and
        // verifyHost.
        val channelId = RequestEvent(handshake.a(), handshake.b.a)

        // Verify the channel peer
        val channelHost = connection.b.a.i.d
        val request = chain.e
        val requestUrl = request.a.d
        val peerVerifier = this.verifier?.peerVerifier

        if (peerVerifier != null) {
            // With a verifier present, a rejection throws here and the callbacks are not
            // consulted.
            if (!peerVerifier.verify(channelHost, channelId)) {
                throw SecurityException("Connection to [$channelHost] is not allowed")
            }
        } else {
            // Callbacks run in list order; the request stops here only if one of them throws.
            interceptors.forEach { it.verifyHost(channelHost, channelId) }
        }

        // Verify the current request, reusing the connection is possible to skip this step on some requests
        if (requestUrl != channelHost) {
            val peerVerifier1 = this.verifier?.peerVerifier

            if (peerVerifier1 != null) {
                // The message names both the request URL and the host whose connection is being
                // reused.
                if (!peerVerifier1.verify(requestUrl, channelId)) {
                    throw SecurityException("Request to [$requestUrl] reusing the connection to [$channelHost] is not allowed")
                }
            } else {
                interceptors.forEach { it.verifyHost(requestUrl, channelId) }
            }
        }

        // Reached only after every check passes; the request is handed to chain.c unchanged.
        return chain.c(request)
    }
}
