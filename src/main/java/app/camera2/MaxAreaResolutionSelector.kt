/*
 * Chooses a capture resolution with the largest pixel count that stays within a megapixel cap.
 * Candidates are sorted largest first, then filtered to those within 0.005 of the requested aspect
 * ratio and at least 1200 wide. If none match, it falls back to any size at least 1200 wide, and
 * then to the whole list. Every listed size is logged as one string of "WxH;" entries.
 */
package app.camera2

import app.logging3.LogDispatcher
import app.logging3.LogTag
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import app.camera.resolution.CaptureResolution
import app.camera.resolution.ResolutionSelector

class MaxAreaResolutionSelector(maxMegapixels: Float): ResolutionSelector {

    /**
     * Uses 1024*1024 pixels per megapixel, so 2.0f gives a cap of 2097152 pixels.
     */
    private val maxPixels: Int = (maxMegapixels * 1024 * 1024).toInt()

    override fun select(
        resolution: CaptureResolution,
        list: ArrayList<CaptureResolution>
    ): CaptureResolution {

        val targetAspect = resolution.aspectRatio
        var desc = ""

        val suitableSizes = ArrayList<CaptureResolution>()
        // The caller's ArrayList is sorted in place, so its order changes after this call.
        Collections.sort(list, Comparator(DescendingHeightComparator))
        for (possibleSize in list) {
            val aspect = possibleSize.aspectRatio
            desc += String.format(Locale.ROOT, "%dx%d;",
                    possibleSize.width,
                    possibleSize.height)
            if (abs(targetAspect - aspect) < 0.005f
                && possibleSize.width >= MINIMUM_IMAGE_WIDTH) {
                suitableSizes.add(possibleSize)
            }
        }
        LogDispatcher.logSimple(LogTag.EventAction.CAPTURE_AVAILABLE_SIZES, desc)
        if (suitableSizes.isEmpty()) {
            // No pictures match aspect ratio, just use standard picture size
            val minimumImageWidthSizes = ArrayList<CaptureResolution>()
            for (possibleSize in list) {
                if (possibleSize.width >= MINIMUM_IMAGE_WIDTH) {
                    minimumImageWidthSizes.add(possibleSize)
                }
            }
            suitableSizes.addAll(minimumImageWidthSizes)
        }

        if (suitableSizes.isEmpty()) {
            suitableSizes.addAll(list)
        }
        //choose max area size
        var optimalSize = CaptureResolution(1,1)
        for (singleSize in suitableSizes) {
            val singleSizeArea = singleSize.pixels
            if (singleSizeArea <= maxPixels
                && optimalSize.pixels < singleSizeArea) {
                optimalSize = singleSize
            }
        }
        // The 1x1 start survives only when every suitable size exceeds the cap, and then the
        // smallest suitable size is taken instead. With an empty input list, minByOrNull gives
        // null and 1x1 is returned.
        if (optimalSize.width == 1 && optimalSize.height == 1) {
            optimalSize = suitableSizes.minByOrNull { it.pixels } ?: optimalSize
        }
        return optimalSize

    }

    companion object {

        private const val MINIMUM_IMAGE_WIDTH = 1200
    }
}
