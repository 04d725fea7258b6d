/*
 * Returns, on each call, the glomo_storage path under the context's files directory, without
 * creating it on disk.
 */
package app.di5

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Lambda

class GlomoStorageFileProvider(val context: Context) : Lambda<File>(0), () -> File {
    override fun invoke(): File {
        return File(context.filesDir, "glomo_storage")
    }
}
