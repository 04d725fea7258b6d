/*
 * Holds screen width, height and density, with the scale factor stored as text.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class ScreenDimensions(
    val width: Float,
    val height: Float,
    val density: Double,
    val scaleFactor: String
)
