/*
 * Runs every filter of an ImagePipeline over one bitmap, enabled filters first, and hands the
 * result to the pipeline's compressor to write to a file.
 */
package imagepipeline

import android.graphics.Bitmap
import app.qr.image.ImageFilter
import java.io.File

class SaveImageCoroutine(
    private val pipeline: ImagePipeline,
    private val bitmap: Bitmap,
    private val file: File
) {
    fun run(): Bitmap {
        val sortedTransformers = pipeline.transformers.sortedWith(
            TransformerPriorityComparator<ImageFilter>()
        )

        // Each filter receives the previous filter's output; the final bitmap is returned whether
        // or not a callback is set.
        return sortedTransformers.fold(bitmap) { currentBitmap, transformer ->
            transformer.apply(currentBitmap)
        }.also { transformed ->
            pipeline.callback?.write(transformed, file)
        }
    }
}
