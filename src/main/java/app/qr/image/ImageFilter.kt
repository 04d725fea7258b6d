/*
 * Contract for a bitmap transformation that can report being switched off.
 */
package app.qr.image

import android.graphics.Bitmap

interface ImageFilter {
    fun apply(bitmap: Bitmap): Bitmap
    fun isEnabled(): Boolean
}
