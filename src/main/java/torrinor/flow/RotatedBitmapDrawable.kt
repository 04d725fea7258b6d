/*
 * Bitmap drawable that draws its image turned 180 degrees about the bitmap's centre, restoring the
 * canvas afterwards.
 */
package torrinor.flow

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

internal class RotatedBitmapDrawable(
    private val bitmap: Bitmap,
    resources: Resources
) : BitmapDrawable(resources, bitmap) {
    override fun draw(canvas: Canvas) {
        canvas.save()
        // Integer division: a 101-pixel-wide bitmap pivots at x 50, not 50.5.
        canvas.rotate(180f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        super.draw(canvas)
        canvas.restore()
    }
}
