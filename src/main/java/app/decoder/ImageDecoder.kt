package app.decoder

import android.content.Context
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.response.BarcodeResult
import com.rensatec.qr.model.response.ImageDecodingError
import result.Result

/**
 * The image decoder that the decode command and the gallery name: ML Kit's, [ImageDecoder2]. An
 * image that can't be loaded is answered as not decodable.
 */
object ImageDecoder {
    suspend fun decode(bitmapLoader: BitmapLoader, context: Context, settings: DecoderSettings): Result<BarcodeResult> =
        try {
            ImageDecoder2.detectInDecodedImage(bitmapLoader, context, settings)
        } catch (e: Exception) {
            Result.Failure(ImageDecodingError)
        }
}
