/*
 * Decodes a code from the received settings and sends back its content and format identifier.
 * dispatch rejects null settings and otherwise launches a coroutine in the class's MainScope. That
 * coroutine runs ImageDecoder.decode with BitmapLoader on the IO dispatcher. Back in the launch
 * context, it either builds the JSON reply or maps the failure to a scan-specific or default error
 * code.
 */
package app.scanner

import app.decoder.BitmapLoader
import app.decoder.ImageDecoder
import app.plugin.ResultSender
import barcode.toFormatIdentifier
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.response.ImageDecodingError
import com.rensatec.qr.model.response.NonDetectableCode
import errors.ErrorCode2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import result.Result
import scanner.error.ScanError
import web.handler.BaseWebHandler

/**
 * Decodifica un código a partir de los ajustes recibidos y devuelve su contenido y tipo
 */
class DecodeCommand : BaseWebHandler<DecoderSettings>(DecoderSettings::class.java, 0), CoroutineScope by MainScope() {

    override fun dispatch(data: DecoderSettings?, callback: ResultSender) {
        val decoderSettings = data
        // With no settings, the caller gets ErrorMalformedParam and no decoding is started.
        if (decoderSettings == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }

        launch {
            // withContext suspends until decoding finishes. This keeps bitmap loading and decoding
            // off the main thread, while the result is still handled in the coroutine's original
            // context.
            val result = withContext(Dispatchers.IO) {
                ImageDecoder.decode(BitmapLoader, mApplication.applicationContext, decoderSettings)
            }

            when (result) {
                is Result.Success -> {
                    val value = result.value
                    val content = value.payload
                    // The decoded format is converted with toFormatIdentifier before it is sent as
                    // "type".
                    val type = value.format.toFormatIdentifier()

                    val json = JSONObject().apply {
                        try {
                            put("content", content)
                            put("type", type)
                        } catch (exception: JSONException) {
                            exception.message
                        }
                    }

                    // The reply goes out with result code 0 and a JSON object holding "content"
                    // and "type".
                    callback.sendResult(0, json)
                }

                is Result.Failure -> {
                    // NonDetectableCode and ImageDecodingError each map to their own scan error.
                    // Any other exception ends in ErrorDefault.
                    when (result.exception) {
                        is NonDetectableCode -> {
                            callback.error(ScanError.ErrorNonDetectableCode)
                        }

                        is ImageDecodingError -> {
                            callback.error(ScanError.ErrorImageDecoding)
                        }

                        else -> {
                            callback.error(ErrorCode2.ErrorDefault)
                        }
                    }
                }
            }
        }
    }
}
