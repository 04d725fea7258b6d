package network.okhttp.util

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Reads the headers of an OkHttp response into the shapes the network client keeps.
 */
object ResponseHeaders {

    /**
     * A client that shares the given one's pool and settings but waits at most the given time.
     */
    fun create(timeoutMillis: Int, client: OkHttpClient): OkHttpClient =
        client.newBuilder()
            .callTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .build()

    /**
     * One value a name; repeated headers are joined with ", ".
     */
    fun of(response: Response): Map<String, String> =
        response.headers.names().associateWith { name -> response.headers.values(name).joinToString(", ") }

    fun multiMap(response: Response): Map<String, MutableList<String>> =
        response.headers.toMultimap().mapValues { it.value.toMutableList() }

    /**
     * The protocol and, for a secure connection, the TLS version and cipher suite.
     */
    fun metadata(response: Response): Map<String, String> {
        val metadata = linkedMapOf("protocol" to response.protocol.toString())
        response.handshake?.let {
            metadata["tlsVersion"] = it.tlsVersion.javaName
            metadata["cipherSuite"] = it.cipherSuite.javaName
        }
        return metadata
    }
}
