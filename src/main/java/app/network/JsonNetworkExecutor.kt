/*
 * Runs a request through the network client and packs the response into a JSONObject. A
 * Content-Type carrying a quoted boundary sends the body through the multipart parser, giving one
 * JSON entry per part; otherwise BodyEncoder encodes the whole body once. Both results hold the
 * headers as a JSON string plus the status code.
 */
package app.network

import app.network.json.HeaderReader
import codec.Base64Encoder
import app.network.json.JsonConverter
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.network.model.request.MutableNetworkRequest
import network.multipart.MultipartParser
import network.multipart.MultipartPart
import network2.NetworkClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import javax.mail.MessagingException

class JsonNetworkExecutor(val client: NetworkClient) : NetworkRequestExecutor {
    internal val base64Encoder = Base64Encoder

    override fun isConnected(): Boolean {
        return client.isAvailable()
    }

    @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class, MessagingException::class, JSONException::class)
    override fun execute(request: MutableNetworkRequest): JSONObject {
        val response = client.execute(request)
        val responseHeaders = JsonConverter.toJson(response.headers)
        // Feeds only the single-body path; the boundary check below looks up just the two
        // spellings "Content-Type" and "content-type".
        val contentType = HeaderReader.find("Content-Type", response.headers) as String?
        val contentTypeHeader = (response.headers["Content-Type"] as String?)
            ?: (response.headers["content-type"] as String?)
        // The boundary must be in quotes: 'multipart/mixed; boundary="abc"' yields abc. With no
        // match the !! throws, runCatching turns that into null, and the single-body path runs.
        val boundary = contentTypeHeader?.let { value ->
            runCatching { Regex(".+boundary=\"(.+)\"").find(value)!!.destructured.match.groupValues[1] }.getOrNull()
        }

        if (boundary != null) {
            val multipartType = "multipart/mixed; boundary=\"$boundary\";charset=UTF-8"
            val headersJson = JsonConverter.toJson(response.headers)
            val parts: List<MultipartPart> = MultipartParser(response.body.openStream()).parse(multipartType, true)
            val partsJson = parts.map { part ->
                val partContentType = part.contentType
                JSONObject().apply {
                    put("headers", JsonConverter.toJson(part.headers))
                    // Each part is encoded by its own type, so binary parts become Base64 and text
                    // parts stay text.
                    put("content", BodyEncoder.encodeBody(part, partContentType, base64Encoder))
                    put("filename", part.filename)
                    put("contentType", partContentType)
                }
            }
            val data = JSONObject()
            data.put("parts", JSONArray(partsJson))
            val result = JSONObject()
            // Stored as a string rather than a nested object, as in the single-body result.
            result.put("headers", headersJson.toString())
            val responseJson = JSONObject()
            responseJson.put("data", data)
            result.put("response", responseJson)
            result.put("status", response.code)
            return result
        }

        val encodedBody = BodyEncoder.encodeBody(
            body = response.body,
            contentType = contentType,
            encoder = base64Encoder
        )
        // The encoded body goes under both response and data; only this shape carries responseURL.
        return JsonConverter.toJson(
            mapOf(
                "headers" to responseHeaders.toString(),
                "response" to encodedBody,
                "data" to encodedBody,
                "status" to response.code,
                "responseURL" to response.url
            )
        )
    }
}
