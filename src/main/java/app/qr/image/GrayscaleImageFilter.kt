package app.qr.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

class GrayscaleImageFilter : ImageFilter {
    override fun apply(bitmap: Bitmap): Bitmap {
        // Copies first so the input bitmap is never drawn from in a non-ARGB config.
        val bmp: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val bmpGrayscale = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        // Zero saturation leaves only luminance, giving gray pixels with equal channels.
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bmp, 0f, 0f, paint)
        return bmpGrayscale
    }

    override fun isEnabled(): Boolean = true
}
