/*
 * Finds a single barcode in an image described by DecoderSettings. The source is loaded into a
 * bitmap through BitmapLoader and wrapped as an ML Kit InputImage. It is then scanned with options
 * built from settings.codeType, and exactly one detected code is converted with toResult. A
 * missing source or bitmap becomes ImageDecodingError, and any scan outcome other than one code
 * becomes NonDetectableCode.
 */
package app.decoder

import android.content.Context
import barcode2.buildSettings
import barcode2.toResult
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.response.BarcodeResult
import com.rensatec.qr.model.response.ImageDecodingError
import com.rensatec.qr.model.response.NonDetectableCode
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import result.Result

object ImageDecoder2 {
    suspend fun detectInDecodedImage(
        bitmapLoader: BitmapLoader,
        context: Context,
        settings: DecoderSettings
    ): Result<BarcodeResult> {

        val source = settings.source
            ?: return Result.Failure(ImageDecodingError)

        val content = source.content ?: ""

        val sourceType = source.type

        // Exceptions thrown while loading reach the caller, because only the scanning below sits
        // inside the try.
        val bitmap = bitmapLoader.decode(context, sourceType, content)
            ?: return Result.Failure(ImageDecodingError)

        val image = InputImage.fromBitmap(bitmap, 0)
        return try {
            val barcodeDetector = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder().buildSettings(
                    settings.codeType
                )
            )
            // Tasks.await blocks this coroutine's thread until ML Kit finishes, and use closes the
            // scanner afterwards.
            val barcodes = barcodeDetector.use { Tasks.await(it.process(image)) }

            // Both zero codes and two or more codes count as not detectable.
            if (barcodes.size == 1) {
                barcodes[0].toResult()
            } else {
                Result.Failure(NonDetectableCode)
            }
        } catch (e: Exception) {
            // Any scan failure, including the exception Tasks.await throws for a failed task, is
            // reported the same way.
            Result.Failure(NonDetectableCode)
        }
    }
}
