package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

class GrayscaleImageTransformer : ImageTransformer {
    override fun transform(bitmap: Bitmap): Bitmap {
        // Copying to ARGB_8888 lets the draw below accept any source config; the input bitmap is
        // left untouched.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Create a new bitmap for the grayscale effect
        val bmpGrayscale = Bitmap.createBitmap(
            mutableBitmap.width,
            mutableBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        // Create a canvas with the new bitmap
        val canvas = Canvas(bmpGrayscale)

        // Create a paint object
        val paint = Paint()

        // Create a ColorMatrix that sets saturation to 0 (removes color)
        val colorMatrix = ColorMatrix()
        // Saturation 0 maps each pixel to a weighted luminance, so red, green and blue come out
        // equal.
        colorMatrix.setSaturation(0f) // No color, only grayscale

        // Create a ColorMatrixColorFilter with the grayscale matrix
        val colorFilter = ColorMatrixColorFilter(colorMatrix)

        // Set the color filter to the paint
        paint.colorFilter = colorFilter

        // Draw the original bitmap onto the canvas, applying the paint (grayscale filter)
        canvas.drawBitmap(mutableBitmap, 0f, 0f, paint)

        // Return the transformed bitmap (grayscale)
        return bmpGrayscale
    }
}
