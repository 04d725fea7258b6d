/*
 * Orders resolutions by a score, lowest first, built from pixel count against a byte limit and the
 * sign of the aspect-ratio gap.
 */
package app.camera.resolution

class ResolutionCostComparator(
    memoryLimitMb: Double,
    private val referenceWidth: Double
) : Comparator<CaptureResolution> {

    private val memoryLimitBytes = memoryLimitMb * 1024 * 1024

    override fun compare(a: CaptureResolution, b: CaptureResolution): Int {
        val difference = score(a) - score(b)
        return when {
            difference > 0   -> 1
            difference < 0   -> -1
            else             -> 0
        }
    }

    // Lower score is preferred: penalizes distance from the memory limit and aspect ratio mismatch
    private fun score(resolution: CaptureResolution): Double {
        val memoryScore = resolution.pixels / memoryLimitBytes
        val hScore = resolution.aspectRatio - referenceWidth
        var score = 0.0

        // With 2 MB, 1280x720 gives 921,600 / 2,097,152 ≈ 0.44, so 0.56 before offsets; closer to
        // the limit scores lower.
        if (memoryScore < 1) {
            score = 1.0 - memoryScore + 0.0
        } else {
            score += memoryScore + 0.0
        }

        // Entries above the limit (about 2000 plus memoryScore) rank ahead of those below (16000
        // up); a ratio below the reference adds 2000, above adds 1000; exactly 1 adds nothing.
        if (memoryScore < 1) {
            score += 16000f
            when {
                hScore < 0 -> score += 2000f
                hScore > 0 -> score += 1000f
            }
        } else if (memoryScore > 1) {
            score += 2000f
            when {
                hScore < 0 -> score += 2000f
                hScore > 0 -> score += 1000f
            }
        }
        return score
    }
}
