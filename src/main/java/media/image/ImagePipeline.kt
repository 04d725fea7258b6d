package media.image

import android.content.Context
import compression.Compressor
import compression.ImageCompressor
import kotlinx.coroutines.coroutineScope
import media.temp.TempFileUri
import app.image.ImageTransformer

class ImagePipeline(
    extractor: BitmapExtractor,
    transformations: List<ImageTransformer>,
    compressor: ImageCompressor
) {
    val extractor = extractor

    val transformations = transformations

    val compressor: Compressor = compressor

    /**
     * Decodes the image of [request], applies the transformations in order and compresses the
     * result; null once no bitmap is left.
     */
    suspend fun execute(context: Context, request: TempFileUri) = coroutineScope {
        val bitmap = extractor.extract(request.uri, context)
        // Each transformer sees the previous result; one null short-circuits the rest and skips
        // compression.
        transformations.fold(bitmap) { bmp, transformer -> bmp?.let(transformer::transform) }?.let(compressor::compress)
    }
}
