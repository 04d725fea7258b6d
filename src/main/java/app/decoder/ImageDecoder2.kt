package app.decoder

import android.content.Context
import barcode2.BarcodeResultMapper
import barcode2.BarcodeSettingsFactory
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.response.ImageDecodingError
import com.rensatec.qr.model.response.NonDetectableCode
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import app.result4.Result2

object ImageDecoder2 {
    suspend fun detectInDecodedImage(
        bitmapLoader: BitmapLoader,
        context: Context,
        settings: DecoderSettings
    ): Result2<Any> {

        val source = settings.source
            ?: return Result2.Failure(ImageDecodingError)

        // A missing content becomes empty, so decoding fails downstream instead of here.
        val content = source.content ?: ""

        val sourceType = source.type

        val bitmap = bitmapLoader.decode(context, sourceType, content)
            ?: return Result2.Failure(ImageDecodingError)

        val image = InputImage.fromBitmap(bitmap, 0)
        return try {
            val barcodeDetector = BarcodeScanning.getClient(
                BarcodeSettingsFactory.buildSettings(
                    BarcodeScannerOptions.Builder(),
                    settings.codeType
                )
            )
            // Blocks this coroutine until ML Kit finishes; must not run on the main thread.
            val barcodes = Tasks.await(barcodeDetector.process(image))

            // Zero or several codes are both treated as not detectable, so an ambiguous image
            // never picks one arbitrarily.
            if (barcodes.size == 1) {
                BarcodeResultMapper.toResult(barcodes[0])
            } else {
                Result2.Failure(NonDetectableCode)
            }
        } catch (e: Exception) {
            Result2.Failure(NonDetectableCode)
        }
    }
}
