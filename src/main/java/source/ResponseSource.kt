package source

import java.io.IOException
import java.io.InputStream

/**
 * The body of a response or of one part of a multipart response, read once as a stream or as
 * text.
 */
interface ResponseSource {
    fun openStream(): InputStream?

    @Throws(IOException::class)
    fun readText(): String?

    fun contentLength(): Long
}
