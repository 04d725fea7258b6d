/*
 * Writes a whole byte array into a file, overwriting it, then closes the stream.
 */
package app.filesource

import java.io.File
import java.io.FileOutputStream

fun writeByteArray(file: File, byteArray: ByteArray) = FileOutputStream(file).use { out ->
    out.write(byteArray)
}
