package resolution

import app.camera.resolution.CaptureResolution

class ResolutionComparator(
    private val initialResolution: CaptureResolution,
) : Comparator<CaptureResolution> {
    override fun compare(a: CaptureResolution, b: CaptureResolution): Int {
        val s1Score = resolutionScore(a)
        val s2Score = resolutionScore(b)

        // Compute the difference to ensure we only have a -1, 0 or 1 return.
        val difference = s1Score - s2Score;
        // Maps the score difference to a sign, so scores 0.5 apart still compare as 1 rather than
        // truncating to 0.
        return if (difference > 0) 1 else if (difference < 0) -1 else 0;
    }

    // Scores a resolution against the target resolution; a lower score is a closer match.
    fun resolutionScore(resolution: CaptureResolution) : Double {
        // Area ratio: 1280x720 against a 1920x1080 target gives about 0.444.
        val areaCapture = (resolution.pixels / initialResolution.pixels.toDouble())
        val aspectRatioDiff = resolution.aspectRatio - initialResolution.aspectRatio

        // Exact match, no need for other heuristics
        if (initialResolution.width == resolution.width && initialResolution.height == resolution.height) {
            return 0.0
        }

        var score = 0.0

        // We punish resolutions that don't match the target
        if (areaCapture < 1) {
            // With a large punishment
            score += 16000.0

            // And a delta depending on the further distance in area to the initial resolution
            score += 1.0 - areaCapture
        } else if (areaCapture > 1) {
            // With a large punishment
            score += 8000.0

            // And a delta depending on the further distance in area to the initial resolution
            score += areaCapture
        } else {
            // Same area: the aspect ratio is not weighed
            score += areaCapture
            // Only reached when the areas are equal but the dimensions differ; scores 1.0 and
            // ignores aspect ratio.
            return score
        }

        // we're also wanting to have a similar aspect ratio than the target
        // we punish a bit more if their aspect ratios aren't similar
        if (aspectRatioDiff > 0) {
            // Smaller areas score from 16000 up and larger ones from 8000 up, so any larger size
            // beats any smaller one. Inside each band, a wider ratio adds 300 and a narrower one
            // adds 600.
            score += 300.0
        } else if (aspectRatioDiff < 0) {
            score += 600.0
        }

        // Example: 3840x2160 against 1920x1080 gives area 4 and the same ratio, so the score is
        // 8004.
        return score
    }
}
