/*
 * Classifies the state's spatial result against the limits of the given ViewportProximity and
 * writes the outcome to the state's viewportProximity. An empty candidate gives NOT_FOUND;
 * otherwise the area delta is tested before the distance to the focus point.
 */
package app.detection

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import viewport.ViewportProximity

/**
 * Update the analysis context based on the spatial detection result.
 * @param viewportProximity [ViewportProximity]
 */
class ViewportProximityStep(private val viewportProximity: ViewportProximity) : ContextVisitor<DetectionState> {

    override fun visit(context: DetectionState) {
        val state = context
        val spatialResult = requireNotNull(state.spatialResult)

        state.viewportProximity = when {
            spatialResult.candidate.isEmpty -> VDConstantDefinition.TemplateProximity.NOT_FOUND
            else -> {
                val geometricAnalysis = spatialResult.geometricAnalysis
                val areaDelta = geometricAnalysis.relativeAreaDelta
                val distance = geometricAnalysis.relativeDistanceToFocusPoint1D

                when {
                    // An areaDelta at or above minimumSize is too close, and one at or below
                    // maximumSize is too far; only values between them reach the centering test,
                    // which compares against the length of centerMax.
                    areaDelta >= viewportProximity.minimumSize -> VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE
                    areaDelta <= viewportProximity.maximumSize -> VDConstantDefinition.TemplateProximity.EXTREMELY_FAR
                    distance < viewportProximity.centerMax.magnitude() -> VDConstantDefinition.TemplateProximity.CENTERED
                    else -> VDConstantDefinition.TemplateProximity.ERROR
                }
            }
        }
    }
}
