/*
 * Converts a request with nullable fields into a Barcode or a Qr. Both conversions throw
 * NullPointerException when content, width or height is null, and default the dark and light
 * colors to #000000 and #ffffff.
 */
package com.rensatec.qrcreatorplugin.model

import android.graphics.BitmapFactory
import android.util.Base64

import androidx.annotation.Keep

import com.rensatec.qrcreator.model.Barcode
import com.rensatec.qrcreator.model.BarcodeFormat
import com.rensatec.qrcreator.model.Qr
import com.rensatec.qrcreator.model.QrCorrelation

@Keep
data class GenerateDTO(
    val format: String?,
    val content: String?,
    val width: Int?,
    val height: Int?,
    val correctionLevel: String,
    val colorDark: String?,
    val colorLight: String?,
    val margin: Int?,
    val logo: String?
) {
    /**
     * Also needs format, which is upper-cased before BarcodeFormat.valueOf; an unknown name throws
     * IllegalArgumentException.
     */
    fun toBarcode(): Barcode {
        return Barcode(
            content = content!!,
            format = format!!.uppercase().let { BarcodeFormat.valueOf(it) },
            width = width!!,
            height = height!!,
            colorDark = colorDark ?: "#000000",
            colorLight = colorLight ?: "#ffffff",
        )
    }

    /**
     * correctionLevel goes to QrCorrelation.valueOf unchanged, so its case must match; margin
     * defaults to 0.
     */
    fun toQr(): Qr {
        // The logo arrives as a Base64-encoded image
        val bytes: ByteArray? = logo?.let { Base64.decode(it, Base64.DEFAULT) }
        // Undecodable image bytes give a null bitmap, so the Qr then gets no logo.
        val logoImage = bytes?.let {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        return Qr(
            content = content!!,
            width = width!!,
            height = height!!,
            correctionLevel = QrCorrelation.valueOf(correctionLevel),
            colorDark = colorDark ?: "#000000",
            colorLight = colorLight ?: "#ffffff",
            margin = margin ?: 0,
            logo = logoImage
        )
    }
}
