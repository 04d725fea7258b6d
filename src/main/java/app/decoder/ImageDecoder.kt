package app.decoder

import android.content.Context
import android.graphics.Bitmap
import barcode.toBarcodeFormat
import barcode.toValueType
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.rensatec.qr.model.input.BarcodeType
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.response.BarcodeResult
import com.rensatec.qr.model.response.ImageDecodingError
import com.rensatec.qr.model.response.NonDetectableCode
import result.Result

/**
 * Finds the one code of the settings' type in an image. [ImageDecoder2] asks ML Kit's native
 * detector, which does not run on this host; this decoder reads the image with ZXing and answers
 * with ML Kit's format and value-type numbers, so that callers see the same [BarcodeResult].
 */
object ImageDecoder {
    private val barcodeFormats = listOf(
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417
    )

    suspend fun decode(bitmapLoader: BitmapLoader, context: Context, settings: DecoderSettings): Result<BarcodeResult> {
        val source = settings.source ?: return Result.Failure(ImageDecodingError)
        val bitmap = try {
            bitmapLoader.decode(context, source.type, source.content ?: "")
        } catch (e: Exception) {
            null
        } ?: return Result.Failure(ImageDecodingError)
        return decode(bitmap, settings.codeType)
    }

    /** Zero codes, or an image that can't be read, are both answered as not detectable. */
    fun decode(bitmap: Bitmap, codeType: BarcodeType?): Result<BarcodeResult> {
        val formats = when (codeType) {
            BarcodeType.QR -> listOf(BarcodeFormat.QR_CODE)
            BarcodeType.BARCODE -> barcodeFormats
            null -> barcodeFormats + BarcodeFormat.QR_CODE + BarcodeFormat.AZTEC
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true))
        }
        return try {
            val found = reader.decodeWithState(image)
            Result.Success(
                BarcodeResult(
                    found.text, found.text, found.barcodeFormat.toBarcodeFormat(),
                    found.text.toValueType(), System.currentTimeMillis(), null
                )
            )
        } catch (e: Exception) {
            Result.Failure(NonDetectableCode)
        }
    }
}
