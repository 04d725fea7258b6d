package media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.scaling.BitmapScaler
import java.io.InputStream
import logging.Logger

/**
 * Decodes the image behind a content [Uri] into a [Bitmap] sized by [resizer].
 */
class BitmapExtractor(val resizer: BitmapScaler) {

    /**
     * Runs on the IO dispatcher because both stream opens and decodes block.
     */
    suspend fun extract(uri: Uri, context: Context): Bitmap? = withContext(Dispatchers.IO) {
        // Null when the first stream cannot be opened.
        openInputStream(uri, context)?.use { input ->
            // The first pass only reads the image bounds.
            val dimension = BitmapFactory.Options()
                .apply { inJustDecodeBounds = true }
                .let {
                    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                    // bitmap is returned.
                    BitmapFactory.decodeStream(input, null, it)
                    it
                }.also { resizer.configureOptions(it) }

            // Decode again from a fresh stream with the configured options.
            openInputStream(uri, context)?.use { BitmapFactory.decodeStream(it, null, dimension.apply { inJustDecodeBounds = false }) }
                ?.apply { setDensity(context.resources.displayMetrics.densityDpi) }
                ?.let { resizer.scale(it) }
        }
    }

    /**
     * Failures are logged and turned into null rather than thrown.
     */
    private fun openInputStream(uri: Uri, context: Context): InputStream? =
        kotlin.runCatching { context.contentResolver.openInputStream(uri) }
            .onFailure { Logger.e("Error getting image from camera", it) }
            .getOrNull()
}
