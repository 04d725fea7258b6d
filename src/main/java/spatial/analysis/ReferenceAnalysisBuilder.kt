/*
 * Computes a GeometricAnalysis from the detected rectangle measured against the reference
 * rectangle, ignoring any target. Area deltas compare their dimensions, and the center offset is
 * reported both absolutely and relative to the reference's dimensions. Reference and detected must
 * both be set, or requireNotNull throws IllegalArgumentException.
 */
package spatial.analysis

import com.zenratro.detect.spatial.GeometricAnalysis
import com.zenratro.math.geometry.Vector2

/**
 * Builder for reference-based analysis.
 *
 * Compares detected bounds against a reference rectangle.
 */
internal class ReferenceAnalysisBuilder : BaseAnalysisBuilder() {

    override fun build(): GeometricAnalysis {
        val ref = requireNotNull(reference)
        val det = requireNotNull(detected)

        val detectedDims = det.dimensions
        val referenceDims = ref.dimensions

        val absoluteAreaDelta = detectedDims.absoluteAreaDelta(referenceDims)
        val relativeAreaDelta = detectedDims.relativeAreaDelta(referenceDims)

        val absoluteCenterDeltaVector = det.absoluteCenter() - ref.absoluteCenter()
        val absoluteCenterDelta = absoluteCenterDeltaVector.magnitude()
        // When the reference dimensions equal Vector2.ZERO, the division is skipped and the
        // relative offset becomes ZERO.
        val relativeCenterDeltaVector = if (referenceDims != Vector2.ZERO) {
            absoluteCenterDeltaVector / referenceDims
        } else {
            Vector2.ZERO
        }

        // A ZERO relative vector, from zero dimensions or from matching centers, gives a relative
        // distance of 0.0 without calling magnitude.
        val relativeCenterDelta = if (relativeCenterDeltaVector != Vector2.ZERO) {
            relativeCenterDeltaVector.magnitude()
        } else {
            0.0
        }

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
