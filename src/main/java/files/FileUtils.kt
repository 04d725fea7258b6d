package files

import java.io.File
import java.io.IOException

/** Reading and removing the capture files that the capture screens write. */
object FileUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(file: File): ByteArray = file.readBytes()

    /** Removes the file; a file that is already gone counts as removed. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.delete()
}
