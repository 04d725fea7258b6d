package com.rensatec.qrcreator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.rensatec.qrcreator.model.Barcode
import com.rensatec.qrcreator.model.Qr

/**
 * Draws a [Qr] or a [Barcode] as an image, with ZXing's encoders.
 */
object QrCreator {
    /** The logo, when there is one, covers the middle fifth of the code. */
    fun create(qr: Qr): Bitmap {
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to qr.correctionLevel.toZxing(),
            EncodeHintType.MARGIN to qr.margin,
            EncodeHintType.CHARACTER_SET to "UTF-8"
        )
        val matrix = MultiFormatWriter().encode(
            qr.content, com.google.zxing.BarcodeFormat.QR_CODE, qr.width, qr.height, hints
        )
        val bitmap = draw(matrix, qr.colorDark, qr.colorLight)
        qr.logo?.let { logo ->
            val size = minOf(bitmap.width, bitmap.height) / 5
            val left = (bitmap.width - size) / 2
            val top = (bitmap.height - size) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
        }
        return bitmap
    }

    fun create(barcode: Barcode): Bitmap {
        val matrix = MultiFormatWriter().encode(
            barcode.content, barcode.format.toZxing(), barcode.width, barcode.height
        )
        return draw(matrix, barcode.colorDark, barcode.colorLight)
    }

    private fun draw(matrix: BitMatrix, colorDark: String, colorLight: String): Bitmap {
        val dark = Color.parseColor(colorDark)
        val light = Color.parseColor(colorLight)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) dark else light
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}
