/*
 * Checks whether the element's rectangle detector finds the document centered in the current
 * request and, only then, hands the state to a document visitor through accept. The detector
 * response is classified into a proximity value that is used just for that one comparison; the
 * state's not-centered counter is cleared first, whatever the outcome.
 */
package app.detection

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.zenratro.math.geometry.Vector2
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import visitor.DocumentVisitor
import visitor.VisitImmediateCapture

/**
 * Hands the context to the immediate advance visitor once the document is centered.
 */
class ImmediateAdvanceStep(
    private val immediateAdvanceDocumentVisitor: DocumentVisitor<DetectionState> = VisitImmediateCapture()
) : ContextVisitor<DetectionState> {

    override fun visit(context: DetectionState) {
        val state = context
        val request = requireNotNull(state.request)
        val element = requireNotNull(state.documentElement)

        state.score.notCentered = 0

        val detector = element.rectangleDetector
        val response = detector.request(request)
        // The threshold length is sqrt(0.085² + 0.055²) ≈ 0.101; distances below it count as
        // centered.
        val threshold = Vector2(0.085, 0.055)

        val corners = when {
            response.candidate.isEmpty -> VDConstantDefinition.TemplateProximity.NOT_FOUND
            else -> {
                val geometricAnalysis = response.geometricAnalysis
                val areaDelta = geometricAnalysis.relativeAreaDelta
                val distance = geometricAnalysis.relativeDistanceToFocusPoint1D

                // Size checks come before position: areaDelta 1.2 at distance 0.05 gives
                // EXTREMELY_CLOSE, and only an areaDelta strictly between 0.8 and 1.15 can be
                // centered.
                when {
                    areaDelta >= 1.15 -> VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE
                    areaDelta <= 0.8 -> VDConstantDefinition.TemplateProximity.EXTREMELY_FAR
                    distance < threshold.magnitude() -> VDConstantDefinition.TemplateProximity.CENTERED
                    else -> VDConstantDefinition.TemplateProximity.ERROR
                }
            }
        }

        if (corners == VDConstantDefinition.TemplateProximity.CENTERED) {
            context.accept(immediateAdvanceDocumentVisitor)
        }
    }
}
