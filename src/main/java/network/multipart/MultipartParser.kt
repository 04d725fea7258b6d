package network.multipart

import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource
import source.ResponseSource

/**
 * Splits a multipart response body into its parts.
 */
class MultipartParser(private val input: InputStream?) {

    /**
     * [contentType] carries the boundary; with [lenient] a body that lacks its closing boundary
     * still gives the parts read so far.
     */
    @Throws(javax.mail.MessagingException::class, java.io.IOException::class)
    fun parse(contentType: String, lenient: Boolean): List<MultipartPart> {
        val bytes = input?.use { it.readBytes() } ?: ByteArray(0)
        val multipart = object : MimeMultipart(ByteArrayDataSource(bytes, contentType)) {
            init {
                ignoreMissingEndBoundary = lenient
            }
        }
        return (0 until multipart.count).map { index ->
            val part = multipart.getBodyPart(index)
            val headers = linkedMapOf<String, String>()
            part.allHeaders.iterator().forEach { headers[it.name] = it.value }
            MultipartPart(headers, part.contentType, part.fileName, part.inputStream.use { it.readBytes() })
        }
    }
}

class MultipartPart(
    val headers: Map<String, String>,
    val contentType: String?,
    val filename: String?,
    private val bytes: ByteArray
) : ResponseSource {
    override fun openStream(): InputStream = ByteArrayInputStream(bytes)

    override fun readText(): String = String(bytes, Charsets.UTF_8)

    override fun contentLength(): Long = bytes.size.toLong()
}
