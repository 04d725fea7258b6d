/*
 * Holds the mutable filter list and optional compressor that SaveImageCoroutine applies and writes
 * with.
 */
package imagepipeline

import app.qr.image.ImageFilter
import image.compress.ImageCompressor

class ImagePipeline(
    @Suppress("UNUSED_PARAMETER") operation: Any?
) {
    val transformers: MutableList<ImageFilter> = emptyList<ImageFilter>().toMutableList()
    /**
     * While this is null, the transformed bitmap is not written anywhere.
     */
    var callback: ImageCompressor? = null
}
