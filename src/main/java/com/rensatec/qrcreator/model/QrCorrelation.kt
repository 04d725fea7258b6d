/*
 * Error correction levels whose names map one-to-one onto ZXing's ErrorCorrectionLevel through
 * toZxing.
 */
package com.rensatec.qrcreator.model

import androidx.annotation.Keep
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Correction level of the QR
 */
@Keep
enum class QrCorrelation {
    L, M, Q, H;

    /**
     * valueOf looks the level up by name, so each constant here must match a ZXing level name
     * exactly.
     */
    internal fun toZxing() = ErrorCorrectionLevel.valueOf(name)
}
