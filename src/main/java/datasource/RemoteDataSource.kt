package datasource

import files.FileRequestException
import http.HttpMethod
import network2.NetworkClient
import java.io.InputStream

/**
 * Fetches a document through the app's network client; an answer other than 2xx or without a body
 * throws [FileRequestException].
 */
class RemoteDataSource(private val networkClient: NetworkClient) {

    class FileResponse(val contentType: String?, val stream: InputStream)

    fun fetch(
        method: HttpMethod,
        url: String,
        headers: Map<String, String>,
        connectTimeout: Int,
        readTimeout: Int,
    ): FileResponse {
        val response = networkClient.executeWith { request ->
            request.method = method
            request.url = url
            request.headers = headers
            request.timeout = maxOf(connectTimeout, readTimeout)
        }
        val stream = response.body.openStream()
        if (!response.isSuccessful || stream == null) {
            throw FileRequestException(response.code, response.message)
        }
        val contentType = response.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        return FileResponse(contentType, stream)
    }
}
