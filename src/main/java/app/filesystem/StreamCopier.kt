/*
 * Wraps a byte stream as a one-shot writer that copies all of it into a given file stream, then
 * closes the input.
 */
package app.filesystem

import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.InputStream

class StreamCopier(stream: ByteArrayInputStream) : (FileOutputStream) -> Unit {
    private val input: InputStream = stream

    override fun invoke(output: FileOutputStream) {
        input.use { input ->
            input.copyTo(output)
        }
    }
}
