/*
 * Deletes every file directly in directory whose age, measured from currentTime, has reached
 * maxAgeMillis.
 */
package app.webplugin

import java.io.File
import kotlin.jvm.functions.Function0

class FileCleanupTask(
    private val directory: File,
    private val currentTime: Long,
    private val maxAgeMillis: Long
) : Function0<Unit> {
    override fun invoke() {
        // A null listing, for example when directory is not a directory, ends the run with nothing
        // deleted.
        val files = directory.listFiles() ?: return
        val filesToDelete = files.filter { file ->
            val age = currentTime - file.lastModified()
            // currentTime 10000, lastModified 4000, maxAgeMillis 6000 gives age 6000, so the file
            // is deleted.
            age >= maxAgeMillis
        }

        filesToDelete.forEach { it.delete() }
    }
}
