/*
 * Writes bytes into a new, randomly named file under the app cache and pairs it with an appassets
 * URL using the same name. Any exception during naming, creation or writing makes build return
 * null.
 */
package app.filesystem

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID

class WebFileBuilder(
    private val context: Context,
    private val extension: String,
    private val writer: (FileOutputStream) -> Unit
) {

    fun build(): WebFile? {
        return runCatching {
            // A random UUID keeps names distinct, so each URL maps to one stored file, e.g.
            // "<uuid>.png" for extension "png".
            val fileName = "${UUID.randomUUID()}.$extension"
            val url = URL("https://appassets.androidplatform.net/public/$fileName")
            val storedFile = File(context.cacheDir, "cells_plugin/$fileName").apply {
                createNewFile()
            }
            // use closes the file stream after the writer runs, even if the writer throws.
            FileOutputStream(storedFile).use { storedStream ->
                writer(storedStream)
            }
            WebFile(storedFile, url)
        }.getOrNull()
    }
}
