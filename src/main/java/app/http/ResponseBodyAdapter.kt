/*
 * Exposes an optional OkHttp ResponseBody as a ResponseSource; with a null body, openStream and
 * readText return null and contentLength returns 0.
 */
package app.http

import okhttp3.ResponseBody
import source.ResponseSource
import java.io.IOException
import java.io.InputStream

class ResponseBodyAdapter(
    val response: ResponseBody?
) : ResponseSource {
    override fun openStream(): InputStream? = response?.source()?.inputStream()

    @Throws(IOException::class)
    override fun readText(): String? = response?.string()

    override fun contentLength(): Long = response?.contentLength() ?: 0
}
