package com.rensatec.qrcreator.model

import androidx.annotation.Keep

/**
 * Formats a [Barcode] can be drawn in, named as the page sends them
 */
@Keep
enum class BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, UPC_A, UPC_E;

    internal fun toZxing() = com.google.zxing.BarcodeFormat.valueOf(name)
}
