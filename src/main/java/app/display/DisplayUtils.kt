package app.display

import android.graphics.Point
import android.view.Display
import orientation.DisplayOrientation

/** Sizes of the screen that the capture screens lay their camera preview and overlays on. */
object DisplayUtils {
    /**
     * The display's full size as the screen is held in [orientation]: the longer side is the height
     * in portrait and the width in landscape, whatever way the device reports it.
     */
    @JvmStatic
    fun getDisplaySize(display: Display, orientation: DisplayOrientation): Point {
        val size = Point()
        @Suppress("DEPRECATION")
        display.getRealSize(size)
        val longSide = maxOf(size.x, size.y)
        val shortSide = minOf(size.x, size.y)
        return if (orientation == DisplayOrientation.PORTRAIT) Point(shortSide, longSide) else Point(longSide, shortSide)
    }
}
