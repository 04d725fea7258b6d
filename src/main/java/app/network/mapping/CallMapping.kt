package app.network.mapping

import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpMethod
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response

/**
 * The request of an OkHttp call as the network client's own request.
 */
fun Call.asNetworkRequest(): MutableNetworkRequest {
    val request = request()
    return MutableNetworkRequest().also {
        it.url = request.url.toString()
        it.method = HttpMethod.values().firstOrNull { method -> method.name == request.method } ?: it.method
        it.headers = request.headers.toMap()
    }
}

/**
 * Takes the headers of the response that answered this request.
 */
fun MutableNetworkRequest.setResponse(response: Response) {
    headers = response.request.headers.toMap()
}

fun Connection.toConnectionInfo(): Map<String, String> =
    mapOf("route" to route().socketAddress.toString(), "protocol" to protocol().toString())

fun Handshake.toHandshakeInfo(url: String): Map<String, String> =
    mapOf("url" to url, "tlsVersion" to tlsVersion.javaName, "cipherSuite" to cipherSuite.javaName)

fun Protocol.toProtocolInfo(): String = toString()
