/*
 * Kinds of code to decode; DecoderSettings defaults to QR.
 */
package com.rensatec.qr.model.input

import androidx.annotation.Keep

@Keep
enum class BarcodeType {
    QR,
    BARCODE
}
