/*
 * Reduces decoded bitmaps or sets BitmapFactory options before decoding.
 */
package app.scaling

import android.graphics.Bitmap
import android.graphics.BitmapFactory

interface BitmapScaler {
    fun scale(bitmap: Bitmap): Bitmap
    fun configureOptions(options: BitmapFactory.Options)
}
