package com.rensatec.qr.model.input

import androidx.annotation.Keep

/**
 * Settings used when decoding a code.
 *
 * @property codeType The type of image - QR or Barcode
 * @property source The source of the image to decode
 */
@Keep
data class DecoderSettings(
    val codeType: BarcodeType? = BarcodeType.QR,
    val source: Source? = null
)
