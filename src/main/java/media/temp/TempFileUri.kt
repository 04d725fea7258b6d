/*
 * Pairs a temporary File with the Uri that refers to it.
 */
package media.temp

import android.net.Uri
import java.io.File

class TempFileUri(
    val file: File,
    val uri: Uri
)
