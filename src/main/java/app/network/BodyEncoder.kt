/*
 * Turns a response body into a string, Base64 for binary content types and plain text for the
 * rest.
 */
package app.network

import android.util.Base64
import codec.Base64Encoder
import source.ResponseSource
import java.io.IOException

object BodyEncoder {
    @JvmField
    val binaryContentTypes = listOf(
        "application/pdf",
        "image",
        "video",
        "multipart",
        "octet-stream",
        "application/octet-stream",
        "application/zip"
    )

    @JvmStatic
    @Throws(IOException::class)
    internal fun encodeBody(body: ResponseSource, contentType: String?, encoder: Base64Encoder): String {
        // Matches by prefix: "image/png" is read as bytes and Base64-encoded without line breaks,
        // while "text/plain" or a null type is read as text, and null text becomes an empty
        // string.
        return binaryContentTypes.any { type -> contentType?.startsWith(type) == true }
            .takeIf { it }
            ?.let { Base64.encodeToString(body.openStream()?.use { stream -> stream.readBytes() }, Base64.NO_WRAP) }
            ?: (body.readText() ?: "")
    }
}
