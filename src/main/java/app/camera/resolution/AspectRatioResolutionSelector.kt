/*
 * Chooses a capture resolution whose aspect ratio matches the preferred one, returning the default
 * 1280x720 at once when the list holds an equal entry. Otherwise it scans the list with a tight
 * ratio tolerance, then a looser one, and falls back to the first listed entry.
 */
package app.camera.resolution

import kotlin.math.abs

class AspectRatioResolutionSelector : AbstractResolutionSelector(), AspectRatioSelector {

    override fun select(
        preferred: CaptureResolution,
        list: java.util.ArrayList<CaptureResolution>
    ): CaptureResolution {
        val ratio = preferred.aspectRatio
        // Sentinel of 9,000,000 pixels; a result still at that count means no candidate matched.
        var resolutionSelected = CaptureResolution(3000,3000)

        if(list.contains(defaultResolution))  return defaultResolution
        resolutionSelected = resolutionSelected.pickClosest(list, ratio, ASPECT_RATIO_TOLERANCE_LOW)
        if(resolutionSelected.pixels == 3000*3000)
            resolutionSelected = resolutionSelected.pickClosest(list, ratio, ASPECT_RATIO_TOLERANCE_HIGH)

        if(resolutionSelected.pixels == 3000*3000)
            // An empty list gets here and throws IndexOutOfBoundsException.
            return list[0]

        return resolutionSelected
    }

    companion object {
        private const val ASPECT_RATIO_TOLERANCE_LOW = 0.03
        private const val ASPECT_RATIO_TOLERANCE_HIGH = 0.13

        private fun CaptureResolution.pickClosest(
            candidates: java.util.ArrayList<CaptureResolution>,
            targetRatio: Float,
            tolerance: Double
        ): CaptureResolution {
            var resolutionSelected = this
            for (supportedResolution in candidates) {
                val tempRatio = abs(targetRatio - supportedResolution.aspectRatio)
                // Keeps the matching candidate with the fewest pixels, the earliest on ties;
                // heights under 300 are excluded.
                if (
                    resolutionSelected.pixels > supportedResolution.pixels
                    && tempRatio < tolerance
                    && supportedResolution.height  >= 300
                )
                    resolutionSelected = supportedResolution
            }
            return resolutionSelected
        }
    }

}
