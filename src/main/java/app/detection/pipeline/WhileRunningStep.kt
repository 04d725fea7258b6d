package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/**
 * While the analysis runs (not paused) and the frame found no centred document, the next frame
 * tries the request's next document, so each candidate document gets its turn.
 */
class WhileRunningStep : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val size = context.documentIds.size
        if (!context.isPaused && size > 1 && context.viewportProximity != VDConstantDefinition.TemplateProximity.CENTERED) {
            context.documentIndex = (context.documentIndex + 1) % size
        }
    }
}
