/*
 * Orders resolutions by pixel count, largest first, e.g. 8000000 before 2000000 pixels.
 */
package app.camera2

import app.camera.resolution.CaptureResolution

object DescendingHeightComparator : (CaptureResolution, CaptureResolution) -> Int {
    override fun invoke(o1: CaptureResolution, o2: CaptureResolution): Int {
        return o2.pixels - o1.pixels
    }
}
