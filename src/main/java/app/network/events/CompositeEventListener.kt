package app.network.events

import app.callbacks2.BufferListener
import app.callbacks2.ConnectListener
import app.callbacks2.PlaybackController
import app.callbacks2.PlaybackListener
import app.callbacks2.PlaybackStarter
import app.callbacks2.PlayerCallback
import app.callbacks2.TrackListener
import app.network.mapping.asNetworkRequest
import app.network.mapping.setResponse
import app.network.mapping.toConnectionInfo
import app.network.mapping.toHandshakeInfo
import app.network.mapping.toProtocolInfo
import at0.a0_2
import at0.b0_2
import at0.f0_2
import at0.q_2
import at0.s_2
import at0.u_2
import et0.e_2
import et0.f_2
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Fans each network call event out to the matching listener list, calling every listener in
 * insertion order; an empty list makes the event a no-op.
 */
class CompositeEventListener : q_2() {

    /**
     * Proxy selection calls
     */
    val proxySelectListeners = ArrayList<PlaybackListener>()

    /**
     * Call request calls
     */
    val callListeners = ArrayList<PlaybackController>()

    /**
     * Address calls
     */
    val dnsListeners = ArrayList<PlaybackStarter>()

    /**
     * Connection calls
     */
    val connectListeners = ArrayList<ConnectListener>()

    /**
     * Stream calls
     */
    val requestBodyListeners = ArrayList<BufferListener>()

    val responseBodyListeners = ArrayList<TrackListener>()

    val cacheListeners = ArrayList<PlayerCallback>()

    /**
     * Every cache listener gets hit, regardless of how many listeners are registered; the response
     * is attached to a freshly mapped request first.
     */
    override fun b(call: at0.e_2, response: f0_2) {
        cacheListeners.forEach { listener ->
            call.asNetworkRequest().apply {
                call.asNetworkRequest()
                this.setResponse(response)
            }.also {
                listener.hit()
            }
        }
    }

    /**
     * Same shape as a cache hit, but reports a conditional hit after attaching the cached
     * response.
     */
    override fun a(call: at0.e_2, cachedResponse: f0_2) {
        cacheListeners.forEach { listener ->
            call.asNetworkRequest().apply {
                call.asNetworkRequest()
                this.setResponse(cachedResponse)
            }.also {
                listener.conditionalHit()
            }
        }
    }

    /**
     * The byte count is received but never passed on to request body listeners.
     */
    override fun p(call: e_2, byteCount: Long) {
        requestBodyListeners.forEach {
            call.asNetworkRequest()
            it.bodyEnd()
        }
    }

    override fun q(call: e_2) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyStart()
            }
        }
    }

    override fun r(call: e_2, ioe: IOException) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    override fun s(call: e_2, request: b0_2) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersEnd()
            }
        }
    }

    override fun t(call: e_2) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersStart()
            }
        }
    }

    /**
     * The byte count is received but never passed on to response body listeners.
     */
    override fun u(call: e_2, byteCount: Long) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyEnd()
            }
        }
    }

    override fun v(call: e_2) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyStart()
            }
        }
    }

    override fun w(call: e_2, ioe: IOException) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    /**
     * The response is attached before headersEnd, so any listener reading the mapped request sees
     * headers already set.
     */
    override fun x(call: e_2, response: f0_2) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                it.setResponse(response)
            }.also {
                listener.headersEnd()
            }
        }
    }

    override fun y(call: e_2) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersStart()
            }
        }
    }

    override fun c(call: at0.e_2) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.end()
            }
        }
    }

    override fun d(call: at0.e_2, ioe: IOException) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    /**
     * The response is attached to the mapped request before satisfactionFailure is reported.
     */
    override fun z(call: at0.e_2, response: f0_2) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().apply {
                call.asNetworkRequest()
                this.setResponse(response)
            }.also {
                listener.satisfactionFailure()
            }
        }
    }

    override fun e(call: at0.e_2) {
        callListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    override fun f(call: at0.e_2) {
        callListeners.forEach {
            call.asNetworkRequest()
            it.canceled()
        }
    }

    /**
     * The domain name is not forwarded; listeners only learn that lookup started.
     */
    override fun m(call: at0.e_2, domainName: String) {
        dnsListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    /**
     * The resolved address list is not forwarded; an empty list still triggers end.
     */
    override fun l(call: at0.e_2, domainName: String, inetAddressList: List<InetAddress>) {
        dnsListeners.forEach {
            call.asNetworkRequest()
            it.end()
        }
    }

    /**
     * The URL and proxy list are evaluated per listener but only end is reported.
     */
    override fun n(call: at0.e_2, url: u_2, proxies: List<Proxy>) {
        proxySelectListeners.forEach {
            call.asNetworkRequest()
            url.i()
            it.end()
        }
    }

    override fun o(call: at0.e_2, url: u_2) {
        proxySelectListeners.forEach {
            call.asNetworkRequest()
            url.i()
            it.begin()
        }
    }

    /**
     * The connection is mapped once per listener, so mapping cost grows with the listener count.
     */
    override fun k(call: at0.e_2, connection: f_2) {
        connectListeners.forEach {
            call.asNetworkRequest()
            connection.toConnectionInfo()
            it.connectionReleased()
        }
    }

    override fun i(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    override fun j(call: e_2, connection: f_2) {
        connectListeners.forEach {
            call.asNetworkRequest()
            connection.toConnectionInfo()
            it.connectionAcquired()
        }
    }

    override fun B(call: e_2) {
        connectListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.secureStart()
            }
        }
    }

    /**
     * A null handshake skips mapping but still reports secureEnd to every listener.
     */
    override fun A(call: e_2, handshake: s_2?) {
        connectListeners.forEach {
            // The URL is read per listener before mapping, and is only used when a handshake is
            // present.
            val url = call.e.a.i()
            call.asNetworkRequest()
            handshake?.toHandshakeInfo(url)
            it.secureEnd()
        }
    }

    /**
     * A null protocol skips mapping; end is still reported to every listener.
     */
    override fun g(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: a0_2?) {
        connectListeners.forEach {
            call.asNetworkRequest()
            protocol?.toProtocolInfo()
            it.end()
        }
    }

    /**
     * The exception, address and proxy are not forwarded; listeners only see failed.
     */
    override fun h(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, ioe: IOException) {
        connectListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

}
