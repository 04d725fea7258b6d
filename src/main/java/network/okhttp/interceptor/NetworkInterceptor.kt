package network.okhttp.interceptor

import android.content.Context
import app.pinning.RequestEvent
import okhttp3.Interceptor
import okhttp3.Response
import security.tls.AkamaiSensorCallback

/**
 * Hands the host of every secure connection, with its peer certificates, to the callbacks before
 * the request goes on; a callback rejects a host by throwing. The list is read live, so callbacks
 * added later take part in later requests.
 */
class NetworkInterceptor(
    context: Context,
    private val callback: AkamaiSensorCallback?,
    private val callbacks: List<AkamaiSensorCallback>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val handshake = chain.connection()?.handshake()
        if (handshake != null) {
            val event = RequestEvent(handshake.peerCertificates, handshake.cipherSuite.javaName)
            val host = request.url.host
            callback?.verifyHost(host, event)
            callbacks.toList().forEach { it.verifyHost(host, event) }
        }
        return chain.proceed(request)
    }
}
