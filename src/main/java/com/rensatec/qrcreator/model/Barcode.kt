package com.rensatec.qrcreator.model

import androidx.annotation.Keep

/**
 * Represents a barcode
 *
 * @property content Content of the barcode to represent
 * @property format Specific format to use as a [com.rensatec.qrcreator.model.BarcodeFormat]
 * @property width Image width
 * @property height Image height
 * @property colorDark Hexadecimal dark color code
 * @property colorLight Hexadecimal light color code
 */
@Keep
data class Barcode(
    val content: String,
    val format: BarcodeFormat,
    val width: Int,
    val height: Int,
    val colorDark: String = "#000000",
    val colorLight: String = "#ffffff"
)
