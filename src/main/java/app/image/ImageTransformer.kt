package app.image

import android.graphics.Bitmap

/**
 * Interface for transforming images
 */
interface ImageTransformer {
    /**
     * Transforms the input bitmap and returns a new transformed bitmap.
     *
     * @param bitmap The input bitmap to be transformed.
     * @return A new transformed bitmap.
     */
    fun transform(bitmap: Bitmap): Bitmap
}
