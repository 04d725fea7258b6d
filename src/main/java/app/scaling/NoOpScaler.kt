/*
 * Leaves images at full size by returning the same bitmap and changing no options.
 */
package app.scaling

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object NoOpScaler : BitmapScaler {
    override fun scale(bitmap: Bitmap): Bitmap {
        return bitmap
    }

    override fun configureOptions(options: BitmapFactory.Options) {}
}
