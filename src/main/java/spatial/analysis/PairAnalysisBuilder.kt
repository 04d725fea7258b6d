/*
 * Computes a GeometricAnalysis from the detected and target rectangles alone, ignoring any
 * reference. Area deltas come from their dimensions, and the center offset is given both in
 * absolute units and scaled by the target's dimensions. Both rectangles must be set before build,
 * or requireNotNull throws IllegalArgumentException.
 */
package spatial.analysis

import com.zenratro.detect.spatial.GeometricAnalysis

/**
 * Builder for pair-based analysis.
 *
 * Compares detected bounds against target bounds directly.
 */
internal class PairAnalysisBuilder : BaseAnalysisBuilder() {

    override fun build(): GeometricAnalysis {
        val det = requireNotNull(detected)
        val tgt = requireNotNull(target)

        val detectedDims = det.dimensions
        val targetDims = tgt.dimensions

        val absoluteAreaDelta = targetDims.absoluteAreaDelta(detectedDims)
        val relativeAreaDelta = detectedDims.relativeAreaDelta(targetDims)

        val absoluteCenterDeltaVector = det.absoluteCenter() - tgt.absoluteCenter()
        val absoluteCenterDelta = absoluteCenterDeltaVector.magnitude()

        // Scales the center offset by the target's dimensions, so the relative distance is
        // measured in target sizes rather than in absolute units.
        val relativeCenterDeltaVector = absoluteCenterDeltaVector / targetDims
        val relativeCenterDelta = relativeCenterDeltaVector.magnitude()

        return GeometricAnalysis(
            absoluteAreaDelta = absoluteAreaDelta,
            absoluteDistanceToFocusPoint1D = absoluteCenterDelta,
            absoluteDistanceToFocusPoint2D = absoluteCenterDeltaVector,
            relativeAreaDelta = relativeAreaDelta,
            relativeDistanceToFocusPoint1D = relativeCenterDelta,
            relativeDistanceToFocusPoint2D = relativeCenterDeltaVector
        )
    }
}
