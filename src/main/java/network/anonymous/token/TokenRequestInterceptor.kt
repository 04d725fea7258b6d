/*
 * Holds back white-listed requests that lack an auth header and asks once for an anonymous token.
 * prepareRequest records each held request by URL and blocks on the semaphore. handleResponse
 * removes the matching URL and calls onConsumed once the pending map becomes empty.
 */
package network.anonymous.token

import com.rensatec.network.model.request.MutableNetworkRequest
import app.pinning.RequestEvent
import http.HttpResponseImpl
import security.tls.AkamaiSensorCallback
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

internal class TokenRequestInterceptor(
    val configuration: InterceptorConfiguration,
    val onTokenRequest: ()->Unit,
    val onConsumed: () -> Unit
): AkamaiSensorCallback {

    /**
     * The semaphore starts with zero permits, so every held request blocks until another thread
     * releases one.
     */
    val semaphore = Semaphore(0)

    val pendingRequests = linkedMapOf<String, MutableNetworkRequest>()

    /**
     * Nothing in this class sets the flag back to false, so onTokenRequest runs at most once per
     * instance.
     */
    val tokenRequested: AtomicBoolean = AtomicBoolean(false)

    override fun verifyHost(host: String, sslSession: RequestEvent) {
        super.verifyHost(host, sslSession)
    }

    override fun handleResponse(response: HttpResponseImpl) {
        if (matchesWhiteList(response.request.url)) {
            val consumed = synchronized(pendingRequests) {
                // A response whose URL was never held returns early. Held requests are keyed by
                // URL, so two requests to the same URL share one entry.
                if (pendingRequests.remove(response.request.url) == null) return
                pendingRequests.isEmpty()
            }
            if (consumed) {
                onConsumed()
            }
        }
    }

    override fun prepareRequest(request: MutableNetworkRequest) {
        // A missing header counts as blank, so it takes the same path as an empty one.
        val header = request.headers[configuration.authHeaderName] ?: ""
        if (header.isBlank() && matchesWhiteList(request.url)) {
            if (!tokenRequested.getAndSet(true)) {
                onTokenRequest()
            }
            synchronized(pendingRequests) {
                pendingRequests[request.url] = request
            }
            // Holds the request until a permit is released on the semaphore
            semaphore.acquire()
        }
    }

    private fun matchesWhiteList(url: String): Boolean {
        return configuration.whiteListPatterns.any { it.matches(url) }
    }
}
