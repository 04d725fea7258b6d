/*
 * Names device orientations: portrait, landscape, face up, face down or unknown.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
enum class Orientation {
    Portrait, Landscape, FaceUp, FaceDown, Unknown
}
