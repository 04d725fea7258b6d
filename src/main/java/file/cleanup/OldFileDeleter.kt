/*
 * Deletes every file in the directory last modified at least maxAgeMillis before now, and does
 * nothing when the listing is null.
 */
package file.cleanup

import java.io.File

internal class OldFileDeleter(private val directory: File, private val now: Long, private val maxAgeMillis: Long) : () -> Unit {
    override fun invoke() {
        val listFiles = directory.listFiles()

        listFiles?.filter {
            now - it.lastModified() >= maxAgeMillis
        }?.forEach {
            it.delete()
        }
    }
}
