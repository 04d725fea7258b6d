package graphics

import android.graphics.Bitmap

/** An image held as an Android [bitmap]. */
class BitmapImage(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}
