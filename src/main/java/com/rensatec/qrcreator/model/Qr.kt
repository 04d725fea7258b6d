package com.rensatec.qrcreator.model

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * Represents a QR
 *
 * @property content Content of the QR to represent
 * @property width Image width
 * @property height Image height
 * @property correctionLevel Correction level to apply a [QrCorrelation]
 * @property colorDark Hexadecimal dark color code
 * @property colorLight Hexadecimal light color code
 * @property margin Optional margin to apply to the QR
 */
@Keep
data class Qr(
    val content: String,
    val width: Int,
    val height: Int,
    val correctionLevel: QrCorrelation,
    val colorDark: String = "#000000",
    val colorLight: String = "#ffffff",
    val margin: Int = 0,
    val logo: Bitmap? = null
)
