package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * Takes a picture of a view as it is drawn on screen: a PNG, encoded in Base64 (the form in which
 * [content.ShareItem.Raw] hands an image to the share sheet).
 */
class ScreenshotCapture {

    /**
     * Draws [view] into a bitmap of its size. A view that has not been laid out yet (no width or
     * height) has nothing to show and throws [IllegalStateException].
     */
    fun capture(view: View): String {
        check(view.width > 0 && view.height > 0) { "The view has not been laid out" }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        bitmap.recycle()
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }
}
