/*
 * Returns a grayscale copy of a bitmap by drawing it onto a fresh ARGB_8888 bitmap through a
 * zero-saturation color matrix; the input is left unchanged.
 */
package app.qr.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

class GrayscaleImageFilter : ImageFilter {
    override fun apply(bitmap: Bitmap): Bitmap {
        val bmp: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val bmpGrayscale = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmpGrayscale)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Saturation 0 maps each pixel's color to its luminance, giving equal R, G and B.
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(bmp, 0f, 0f, paint)
        return bmpGrayscale
    }

    override fun isEnabled(): Boolean = true
}
