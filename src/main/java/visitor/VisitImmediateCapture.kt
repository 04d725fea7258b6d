package visitor

import analysis.context.DetectionState

/**
 * Captures at once: the document is centred, so the analysis completes its progress and pauses,
 * as RetryLimitStep does once enough frames are centred.
 */
class VisitImmediateCapture : DocumentVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        context.progress = context.threshold
        context.isPaused = true
    }
}
