/*
 * Pairs a stored file with the URL it is served under. The factory wraps the bytes in a
 * StreamCopier and builds on the IO dispatcher; any build failure yields null.
 */
package app.filesystem

import android.app.Application
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebFile(
    val file: File,
    val url: URL,
) {
    companion object {
        suspend fun from(context: Application, stream: ByteArrayInputStream, extension: String): WebFile? {
            val writer = StreamCopier(stream)

            return withContext(Dispatchers.IO) {
                WebFileBuilder(context, extension, writer).build()
            }

        }
    }
}
