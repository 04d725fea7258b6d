/*
 * Frame shapes for OverlayConfig, which parcels them by constant name.
 */
package com.rensatec.qr.model.input

import androidx.annotation.Keep

@Keep
enum class AspectRatio {
    SQUARE,
    RECTANGLE,
    RECTANGLE_LANDSCAPE
}
