/*
 * Wraps one MIME body part as a ResponseSource, reading all its content into memory on
 * construction; header, content type and description failures become an empty map or null.
 */
package mail

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import javax.mail.BodyPart
import source.ResponseSource
import util.headersToMap

class MailPart @Throws(IOException::class) constructor(bodyPart: BodyPart) : ResponseSource {
    val bytes = bodyPart.inputStream.readBytes()
    /**
     * A getter, so every openStream call gets a new stream starting at the first byte.
     */
    private val cachedStream: InputStream get() = ByteArrayInputStream(bytes)
    private val cachedText: String by lazy { String(bytes, Charsets.UTF_8) }
    val headers: Map<String, String> = runCatching {
        headersToMap(bodyPart)
    }.getOrDefault(emptyMap())
    val type: String? = runCatching {
        bodyPart.contentType
    }.getOrNull()
    val description: String? = runCatching {
        bodyPart.description
    }.getOrNull()

    override fun openStream(): InputStream = cachedStream
    override fun readText(): String = cachedText
    override fun contentLength(): Long = 0L
}
