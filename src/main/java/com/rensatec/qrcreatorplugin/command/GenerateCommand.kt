package com.rensatec.qrcreatorplugin.command

import android.graphics.Bitmap
import android.util.Base64
import app.plugin.ResultSender
import com.rensatec.qrcreator.QrCreator
import com.rensatec.qrcreatorplugin.model.GenerateDTO
import errors.ErrorCode2
import web.handler.BaseWebHandler
import java.io.ByteArrayOutputStream

/**
 * Draws the page's code, a QR when no format is given, else a barcode of that format, and answers
 * with the image as Base64 PNG.
 */
class GenerateCommand : BaseWebHandler<GenerateDTO>(GenerateDTO::class.java, 0) {
    override fun dispatch(param: GenerateDTO?, user: ResultSender) {
        val image = try {
            when {
                param == null -> null
                param.format == null -> QrCreator.create(param.toQr())
                else -> QrCreator.create(param.toBarcode())
            }
        } catch (e: Exception) {
            // Missing fields, unknown format or correction level, or content the format can't hold.
            null
        }
        if (image == null) {
            user.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val png = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, png)
        user.success(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
    }
}
