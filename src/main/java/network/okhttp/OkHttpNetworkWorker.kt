/*
 * Sends requests from the app's request model through OkHttp on the calling thread and turns the
 * replies into HttpResponse objects. A call runs from execute or executeWith into createRequest,
 * which checks connectivity, converts the request and its body to OkHttp types and runs the call.
 * The reply then goes to handleResult, which wraps it and hands it to each registered callback.
 * The callback list is shared: execute lets callbacks edit the outgoing request,
 * NetworkInterceptor reads the same list, and handleResult lets a callback consume a reply so the
 * request is sent again. Connection status comes from NetworkStateEmitter, and timings of
 * successful replies go to a conflated channel.
 */
package network.okhttp

import android.content.Context
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.network.exceptions.SslConnectionException
import com.rensatec.network.model.request.MutableNetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import network2.ConnectivityHelper
import network2.NetworkClient
import network2.NetworkMonitor
import network.connection.ConnectionThreshold
import network.connection.ConnectionStatusEvent
import network.connection.HttpRequest
import network.connection.ResponseTiming
import http.HttpMethod
import requestbody.MultipartSpec
import requestbody.PartContent
import app.http.ResponseBodyAdapter
import app.network.events.CompositeEventListener
import network.okhttp.interceptor.NetworkInterceptor
import network.okhttp.util.ResponseHeaders
import http.HttpResponse
import http.HttpResponseImpl
import security.tls.AkamaiSensorCallback
import network.state.NetworkStateEmitter
import network.state.flowWith
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.rensatec.network.model.request.RequestBody as NetworkBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import javax.net.ssl.SSLException
import kotlin.coroutines.CoroutineContext

/**
 * When client is null, a new OkHttpClient is built with a cookie jar backed by cookieManager. The
 * interceptor argument is handed only to NetworkInterceptor, while callbacks added later through
 * addInterceptor also take part in execute and handleResult.
 */
class OkHttpNetworkWorker(
    context: Context,
    client: OkHttpClient? = null,
    interceptor: AkamaiSensorCallback? = null,
    private val cookieManager: CookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL),
    private val connectionChecker: NetworkMonitor = ConnectivityHelper(context),
    connectionThreshold: ConnectionThreshold = ConnectionThreshold()
) : NetworkClient, CoroutineScope {

    /**
     * Built once in init from the supplied client or a fresh builder; every call without a
     * per-request timeout goes through it.
     */
    private val client: OkHttpClient
    /**
     * Backs coroutineContext, so the launch in handleResult runs on the main dispatcher.
     */
    private val scope = MainScope()
    /**
     * Holds the callbacks from addInterceptor in the order they were added; NetworkInterceptor,
     * execute and handleResult all read this same list object.
     */
    private val interceptors = mutableListOf<AkamaiSensorCallback>()
    /**
     * Receives a ResponseTiming for each successful reply.
     */
    private val channel = Channel<ResponseTiming>(Channel.CONFLATED)
    /**
     * Tracks connection state for observeStatus; setThreshold replaces its threshold.
     */
    private val holder = NetworkStateEmitter(
        connectionChecker,
        connectionThreshold
    )

    init {
        // A supplied client keeps its own cookie jar; only a new one gets the cookie manager.
        val builder = (client?.newBuilder() ?: OkHttpClient.Builder().apply {
            cookieJar(JavaNetCookieJar(cookieManager))
        }).apply {
            // Added last, so it runs after any interceptors the supplied client already had; it
            // reads the same live list that addInterceptor appends to.
            addInterceptor(NetworkInterceptor(context, interceptor, interceptors))
            // Sets this client's event listener, replacing any listener the supplied client had.
            eventListener(CompositeEventListener())
        }
        // A client made with newBuilder shares the supplied client's connection pool and
        // dispatcher.
        this.client = builder.build()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Returns false when the cookie manager has no store; otherwise it clears every stored cookie
     * and then returns true.
     */
    override fun isAvailable(): Boolean = when (val store = cookieManager.cookieStore) {
        null -> false
        else -> true.also {
            store.removeAll()
        }
    }

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun execute(networkRequest: HttpRequest): HttpResponse {
        // Each callback may edit the request before it is built. If any callback is registered,
        // the request must be a MutableNetworkRequest or the cast throws ClassCastException; with
        // none registered, no cast is made.
        interceptors.forEach { interceptor ->
            interceptor.prepareRequest(networkRequest as MutableNetworkRequest)
        }
        return createRequest(networkRequest)
    }

    override fun setThreshold(threshold: ConnectionThreshold) {
        holder.threshold = threshold
    }

    /**
     * Emits only the non-null states from the emitter; any delay or mapping based on delayMillis
     * is left to flowWith.
     */
    override fun observeStatus(delayMillis: Long): Flow<ConnectionStatusEvent> =
        holder.stateFlow.asStateFlow()
            .filterNotNull()
            .flowWith(delayMillis, holder)

    override fun addInterceptor(interceptor: AkamaiSensorCallback) {
        interceptors.add(interceptor)
    }

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun executeWith(requestBlock: (MutableNetworkRequest.() -> Unit)): HttpResponse {
        // Starts from an empty MutableNetworkRequest, so the cast in execute always succeeds for
        // requests built here.
        val mutable = MutableNetworkRequest()
        requestBlock.invoke(mutable)
        return execute(mutable)
    }

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    private fun createRequest(request: HttpRequest): HttpResponse {
        // Checked before anything is built, so nothing is sent and no body is converted while
        // offline.
        if (!connectionChecker.isNetworkAvailable()) {
            throw NotConnectionAvailable()
        }

        val req = try {
            Request.Builder().toOkHttpRequest(request)
        } catch (ex: SSLException) {
            throw SslConnectionException(ex.message.orEmpty(), null)
        } catch (ex: IOException) {
            throw ConnectionException(cause = ex)
        }

        return try {
            // A request with a timeout gets a client derived by ResponseHeaders.create from
            // timeout.toInt() milliseconds; a null timeout uses the shared client.
            val call = when (val timeout = request.timeout) {
                null -> client.newCall(req)
                else -> ResponseHeaders.create(
                    timeoutMillis = timeout.toInt(),
                    client = client
                ).newCall(req)
            }
            // Call.execute blocks the calling thread. handleResult runs inside this try, so
            // IOExceptions thrown while wrapping or handling the reply are converted here too.
            call.execute().handleResult(request)
        } catch (ex: SSLException) {
            throw SslConnectionException(ex.message.orEmpty(), null)
        } catch (ex: IOException) {
            throw ConnectionException(cause = ex)
        }
    }

    @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
    private fun Response.handleResult(request: HttpRequest): HttpResponse {
        // Wraps the OkHttp reply; url is taken from the final request, which after redirects can
        // differ from request.url.
        val response = HttpResponseImpl(
            body = ResponseBodyAdapter(body),
            headers = ResponseHeaders.of(this),
            code = code,
            request = request,
            message = message,
            multiMapHeaders = ResponseHeaders.multiMap(this),
            url = this.request.url.toString()
        )
        // Set before the callbacks run, so they can read the metadata.
        response.metadata = ResponseHeaders.metadata(this)
        // An interceptor may consume the response and have its request sent again.
        interceptors.forEach { interceptor ->
            interceptor.handleResponse(response)
            // The first callback that marks the reply consumed ends the loop, and later callbacks
            // never see this reply. The request held by response is then sent again through
            // createRequest, which rechecks connectivity and runs every callback on the new reply.
            if (response.consumed) {
                return createRequest(response.request)
            }
        }
        // The callbacks run on every reply before this check, so they see error statuses too.
        // isSuccessful means a code from 200 to 299; any other code is thrown as
        // ConnectionException carrying the wrapped response.
        return when {
            isSuccessful -> response.also {
                // Timing is sent on the main scope so the calling thread is not held; the channel
                // keeps only the latest value, so channel.send does not suspend.
                launch {
                    // contentLength is null when the header is absent, and fromCache is true when
                    // OkHttp served the reply from its cache.
                    channel.send(
                        ResponseTiming(
                            receivedAtMillis = receivedResponseAtMillis,
                            sentAtMillis = sentRequestAtMillis,
                            contentLength = header("Content-Length")?.toLong(),
                            fromCache = cacheResponse != null,
                            request = response.request,
                            response = response
                        )
                    )
                }
            }
            else -> throw ConnectionException(
                message.orEmpty(),
                response
            )
        }
    }

    companion object {
        private fun Request.Builder.toOkHttpRequest(netRequest: HttpRequest): Request {
            // url(String) throws IllegalArgumentException for a string that is not an http or
            // https URL, and that exception passes the IOException handlers in createRequest.
            url(netRequest.url)
            val body = netRequest.body
            // The body is converted for every method, including those that do not send it.
            val requestBody = body.toOkHttpBody()
            // GET and HEAD send no body, while DELETE sends the converted body. Any other method
            // leaves the builder's default method, which is GET.
            when (netRequest.method) {
                HttpMethod.GET -> get()
                HttpMethod.POST -> post(requestBody)
                HttpMethod.PUT -> put(requestBody)
                HttpMethod.PATCH -> patch(requestBody)
                HttpMethod.DELETE -> delete(requestBody)
                HttpMethod.HEAD -> head()
                else -> {}
            }
            // addHeader keeps earlier values, so a repeated name is sent once per value.
            netRequest.headers.forEach { (name, value) ->
                addHeader(name, value)
            }
            return build()
        }

        /**
         * Example: a ByteArrayBody with contentType "text/plain" and null content becomes an empty
         * text/plain body. An unparseable content type gives a null media type, and the body is
         * sent without one.
         */
        private fun NetworkBody.toOkHttpBody(): RequestBody = when (this) {
            is NetworkBody.ByteArrayBody -> {
                // Raw bodies without a content type are sent as JSON.
                val mediaType = (contentType ?: "application/json").toMediaTypeOrNull()
                (content ?: ByteArray(0)).toRequestBody(mediaType)
            }
            is NetworkBody.MultipartBody -> toMultipartBody(this as MultipartSpec)
            is NetworkBody.FormBody -> toFormBody(this)
        }

        private fun toMultipartBody(multiBody: MultipartSpec): MultipartBody {
            // The spec's type must parse as a media type, or the !! throws NullPointerException.
            val builder = MultipartBody.Builder()
                .setType(multiBody.type.mediaType.toMediaTypeOrNull()!!)
            multiBody.parts.forEach { part ->
                val headers = part.headers.toHeaders()
                val content = part.content
                // A missing or unparseable content type leaves that part without a media type.
                val mediaType = content.contentType?.toMediaTypeOrNull()
                val partBody = when (content) {
                    is PartContent.BytesContent -> content.bytes.toRequestBody(mediaType)
                    is PartContent.FileContent -> content.file.asRequestBody(mediaType)
                }
                // OkHttp throws IllegalArgumentException if a part's headers include Content-Type
                // or Content-Length; the part's type comes from the media type above.
                builder.addPart(headers, partBody)
            }
            return builder.build()
        }

        private fun toFormBody(reqBody: NetworkBody.FormBody): FormBody {
            val builder = FormBody.Builder()
            // Pairs are added in iteration order, and FormBody.Builder URL-encodes each key and
            // value.
            reqBody.values.forEach { (key, value) ->
                builder.add(key, value)
            }
            return builder.build()
        }
    }
}
