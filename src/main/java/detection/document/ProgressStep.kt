package detection.document

import analysis.context.ContextVisitor
import analysis.context.DetectionState

/**
 * The stages' progress: the share of the required hits that the score's total has reached, up to
 * the context's threshold (the stage step sets the threshold itself once the hits are complete).
 */
internal class ProgressStep : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val score = context.score
        if (score.requiredHits > 0) {
            context.progress = minOf(score.total, score.requiredHits) * context.threshold / score.requiredHits
        }
    }
}
