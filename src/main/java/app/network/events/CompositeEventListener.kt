/*
 * Fans OkHttp's per-call network events out to separate lists of listeners, one list per event
 * family: proxy selection, call lifecycle, DNS, connection, request side, response side and cache.
 * OkHttp invokes each override, and the override walks its list in insertion order. For each
 * listener it runs the mapping extensions on the call and on any event data, then tells the
 * listener only which event happened, with no arguments. Listeners are registered by adding them
 * to the public lists, and an event whose list is empty does nothing.
 */
package app.network.events

import app.callbacks2.ConnectListener
import app.network.mapping.asNetworkRequest
import app.network.mapping.setResponse
import app.network.mapping.toConnectionInfo
import app.network.mapping.toHandshakeInfo
import app.network.mapping.toProtocolInfo
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Holds no per-call state; its only state is the seven listener lists, which the overrides read
 * with forEach, so adding or removing items from a list while that list is being dispatched makes
 * the iterator fail.
 */
class CompositeEventListener : EventListener() {

    /**
     * Proxy selection calls
     */
    val proxySelectListeners = ArrayList<ProxySelectListener>()

    /**
     * Call request calls
     */
    val callListeners = ArrayList<CallListener>()

    /**
     * Address calls
     */
    val dnsListeners = ArrayList<DnsListener>()

    /**
     * Connection calls
     */
    val connectListeners = ArrayList<ConnectListener>()

    /**
     * Stream calls
     */
    val requestBodyListeners = ArrayList<ExchangeListener>()

    /**
     * Receives the response-side events: header start and end, body start and end, and response
     * failures.
     */
    val responseBodyListeners = ArrayList<ExchangeListener>()

    /**
     * Notified of full and conditional cache hits, after the response has been passed to
     * setResponse.
     */
    val cacheListeners = ArrayList<CacheListener>()

    /**
     * Each cache listener gets its own pass, with setResponse running before hit(). With two
     * listeners, the mapping and setResponse therefore run twice, once per listener.
     */
    override fun cacheHit(call: Call, response: Response) {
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
     * The cached response is what gets passed to setResponse here, and conditionalHit() follows
     * it.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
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
     * byteCount is not forwarded, so listeners learn only that the request body finished.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        requestBodyListeners.forEach {
            call.asNetworkRequest()
            it.bodyEnd()
        }
    }

    override fun requestBodyStart(call: Call) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyStart()
            }
        }
    }

    /**
     * Covers failures while writing the request; the exception itself is not passed on to
     * failed().
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    /**
     * Request headers and request body share requestBodyListeners, so header events also arrive on
     * that list.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersEnd()
            }
        }
    }

    override fun requestHeadersStart(call: Call) {
        requestBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersStart()
            }
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyEnd()
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.bodyStart()
            }
        }
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    /**
     * setResponse runs in the first also block, before headersEnd(), so the response is attached
     * by the time each listener is told the headers ended.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                it.setResponse(response)
            }.also {
                listener.headersEnd()
            }
        }
    }

    override fun responseHeadersStart(call: Call) {
        responseBodyListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.headersStart()
            }
        }
    }

    /**
     * end() and failed() are the two terminal call notifications; neither receives the exception
     * or the call.
     */
    override fun callEnd(call: Call) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.end()
            }
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

    /**
     * This goes to the call listeners rather than the cache listeners, with the response attached
     * before satisfactionFailure() runs.
     */
    override fun satisfactionFailure(call: Call, response: Response) {
        callListeners.forEach { listener ->
            call.asNetworkRequest().apply {
                call.asNetworkRequest()
                this.setResponse(response)
            }.also {
                listener.satisfactionFailure()
            }
        }
    }

    override fun callStart(call: Call) {
        callListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    override fun canceled(call: Call) {
        callListeners.forEach {
            call.asNetworkRequest()
            it.canceled()
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    /**
     * Neither domainName nor the resolved address list reaches the DNS listeners; they only get
     * end().
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        dnsListeners.forEach {
            call.asNetworkRequest()
            it.end()
        }
    }

    /**
     * The proxy list is not passed on, so proxy listeners receive end() only.
     */
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        proxySelectListeners.forEach {
            call.asNetworkRequest()
            url.toString()
            it.end()
        }
    }

    /**
     * Proxy listeners open with begin(), while the other families use start().
     */
    override fun proxySelectStart(call: Call, url: HttpUrl) {
        proxySelectListeners.forEach {
            call.asNetworkRequest()
            url.toString()
            it.begin()
        }
    }

    /**
     * toConnectionInfo runs once per listener before connectionReleased(), which is paired with
     * connectionAcquired() below.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        connectListeners.forEach {
            call.asNetworkRequest()
            connection.toConnectionInfo()
            it.connectionReleased()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectListeners.forEach {
            call.asNetworkRequest()
            it.start()
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        connectListeners.forEach {
            call.asNetworkRequest()
            connection.toConnectionInfo()
            it.connectionAcquired()
        }
    }

    override fun secureConnectStart(call: Call) {
        connectListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.secureStart()
            }
        }
    }

    /**
     * handshake is nullable. The safe call skips toHandshakeInfo when it is null, but secureEnd()
     * still runs for every listener.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        connectListeners.forEach {
            // The URL string is rebuilt from the call's request on each listener's pass.
            val url = call.request().url.toString()
            call.asNetworkRequest()
            handshake?.toHandshakeInfo(url)
            it.secureEnd()
        }
    }

    /**
     * protocol is nullable. toProtocolInfo is skipped for null, and end() still fires.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        connectListeners.forEach {
            call.asNetworkRequest()
            protocol?.toProtocolInfo()
            it.end()
        }
    }

    /**
     * Failed connection attempts reach failed() without the address, proxy, protocol or exception.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        connectListeners.forEach { listener ->
            call.asNetworkRequest().also {
                listener.failed()
            }
        }
    }

}
