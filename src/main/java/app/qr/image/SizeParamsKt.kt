/*
 * Reads "width" and "height" as numbers and truncates them, so 640.9 becomes 640.
 */
package app.qr.image

import android.util.Size

fun Map<String, Any?>.parseSize(): Size = Size(
    this["width"].toString().toDouble().toInt(),
    this["height"].toString().toDouble().toInt(),
)
