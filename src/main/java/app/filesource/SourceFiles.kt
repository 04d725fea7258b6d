package app.filesource

import android.util.Base64

import java.io.File
import java.io.FileOutputStream

/**
 * Deletes everything inside the directory [file] and returns whether all of it was deleted.
 * The directory itself stays; for a regular file nothing is deleted and false is returned.
 */
fun deleteRecursively(file: File): Boolean {
    if (file.isFile) {
        return false
    }

    // listFiles returns null for a missing or unreadable path, so the non-null map call then
    // throws.
    val files = file.listFiles()

    // Fold keeps going after a failure, so every child is still tried.
    return files.map(File::deleteRecursively).fold(true) { acc, value -> acc && value }
}

fun writeTo(file: File, source: FileSource) {
    // An existing file is removed first; otherwise missing parent directories are created.
    if (file.exists()) {
        file.delete()
    } else {
        file.parentFile.mkdirs()
    }

    when (source) {
        is FileSource.StreamSource -> {
            // The input stream is closed after copying, so the source is spent.
            source.value.use {
                FileOutputStream(file).use(it::copyTo)
            }
        }
        is FileSource.Base64Source -> writeByteArray(file, Base64.decode(source.value, Base64.DEFAULT))
        is FileSource.EmptySource -> {
            // Empty and text sources cannot be written; both throw.
            throw NullPointerException()
        }
        is FileSource.TextSource -> {
           throw NullPointerException()
        }
    }
}
