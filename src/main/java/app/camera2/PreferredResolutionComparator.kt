/*
 * Ranks resolutions by a penalty score, where lower is better, against a preferred aspect ratio
 * and a target area of 3*1024*1024. Large constant penalties dominate the score. An aspect below
 * the preferred one always costs more than one above it, and an exact match adds no aspect
 * penalty. Area bands add further penalties, with factors under 2.4 costing most. compare()
 * reduces the float difference of two scores to -1, 0 or 1.
 */
package app.camera2

import app.camera.resolution.CaptureResolution

class PreferredResolutionComparator(
    private val preferred: CaptureResolution
): Comparator<CaptureResolution> {

    private val targetArea: Float = 3f * 1024f * 1024f

    /**
     * With an equal aspect ratio, areaFactor 2.5 scores 2.5, while areaFactor 1.0 scores 1 + 8192
     * = 8193, so sizes at 2.4 to 2.8 times the target area win.
     */
    fun score(o: CaptureResolution): Float {
        val areaFactor = o.pixels / targetArea
        val aspectDiff = o.aspectRatio - preferred.aspectRatio
        val lowPrecision = areaFactor < 2.4f
        val highPrecision = areaFactor > 2.8f
        var score = 0f
        score += aspectDiff
        score += if (areaFactor < 1f) 1 - areaFactor else areaFactor
        if (aspectDiff < 0) {
            score += 0x4000.toFloat()
            if (lowPrecision) {
                score += 0x1000.toFloat()
            } else if (highPrecision) {
                score += 0x200.toFloat()
            }
        } else if (aspectDiff > 0) {
            score += 0x800.toFloat()
            if (lowPrecision) {
                score += 0x1800.toFloat()
            } else if (highPrecision) {
                score += 0x200.toFloat()
            }
        } else {
            //equal
            if (lowPrecision) {
                score += 0x2000.toFloat()
            } else if (highPrecision) {
                score += 0x200.toFloat()
            }
        }
        return score
    }

    override fun compare(o1: CaptureResolution, o2: CaptureResolution): Int {
        val score = score(o1) - score(o2)
        return if (score > 0) {
            1
        } else if (score < 0) {
            -1
        } else {
            0
        }
    }
}
