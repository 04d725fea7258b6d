/*
 * Turns a captured image file into a scan result. It decodes the file and builds a pipeline: the
 * transformer that applies the transform params comes first, then filters chosen by each
 * configured transformation id. A PNG or JPEG compressor is set as the pipeline callback.
 * Processing runs on the IO dispatcher. Success returns the file's absolute path, and any throw
 * becomes an error result that carries the message.
 */
package scanner.process

import android.graphics.BitmapFactory
import app.qr.image.GrayscaleFilterFactory
import app.qr.image.ImageFilter
import app.qr.image.MaxSizeFilterFactory
import app.qr.image.MegapixelLimitFilterFactory
import app.qr.image.ScaleFilterFactory
import app.qr.image.ThresholdFilterFactory
import app.qr.image.ThumbnailFilterFactory
import com.rensatec.document.scanner.Compression
import com.rensatec.document.scanner.ImageTransformation
import com.rensatec.document.scanner.presentation.capture.ScanResult
import image.compress.ImageCompressor
import image.compress.JpegCompressor
import image.compress.PngCompressor
import imagepipeline.ImagePipeline
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transform.ImageTransformer
import transform.TransformCallback
import transform.TransformParams

class ProcessImageUseCase(
    private val compression: Compression,
    private val imageTransformers: List<ImageTransformation>
) {

    suspend operator fun invoke(
        file: File,
        transformParams: TransformParams,
        callback: TransformCallback
    ): ScanResult {
        val imageTransformer = ImageTransformer(transformParams, callback)
        // decodeFile returns null when the file is missing or cannot be decoded, and that value is
        // passed to the pipeline as is.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val pipeline = ImagePipeline().apply {
            // Added before the filters, so it comes ahead of every filter in the transformers
            // list.
            transformers.add(imageTransformer)
        }

        // Filters keep the order of imageTransformers. For example, the ids "Monochrome", "Blur",
        // "grayscale" give a threshold filter followed by the grayscale filter.
        val filters = mutableListOf<ImageFilter>().apply {
            imageTransformers.forEach { img ->
                // Transformation ids are matched case-insensitively; unknown ids are skipped
                val filter = mapOf<String, () -> ImageFilter>(
                    "CenterCrop".lowercase() to { ThumbnailFilterFactory(img.parameters) },
                    "ScaledToSize".lowercase() to { ScaleFilterFactory(img.parameters) },
                    "AspectScaledToMaxWeight".lowercase() to { MegapixelLimitFilterFactory(img.parameters) },
                    "AspectScaledToMaxSize".lowercase() to { MaxSizeFilterFactory(img.parameters) },
                    "GrayScale".lowercase() to { GrayscaleFilterFactory },
                    "Monochrome".lowercase() to { ThresholdFilterFactory(img.parameters) }
                )[img.transformationId.lowercase()]?.invoke()

                if (filter != null) {
                    add(filter)
                }
            }
        }

        pipeline.transformers.addAll(filters)

        // Only the exact id "png" selects PNG. "PNG" or any other id falls back to JPEG with
        // compression.factor.
        val compressor: ImageCompressor = if (compression.id == "png") {
            PngCompressor()
        } else {
            JpegCompressor(compression.factor)
        }
        pipeline.callback = compressor

        // runCatching also catches cancellation, which then returns a ScanError. A null message
        // becomes an empty string.
        return runCatching {
            withContext(Dispatchers.IO) { pipeline.process(bitmap, file) }
        }.fold(
            onSuccess = {
                ScanResult.ScanSuccess(file.absolutePath)
            },
            onFailure = { error ->
                ScanResult.ScanError(error.message ?: "")
            },
        )
    }
}
