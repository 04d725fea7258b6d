package app.detection

import analysis.context.ContextVisitor
import analysis.context.DetectionState

/**
 * Clamps the hit count to the required hits and, once enough frames are centered,
 * completes the progress and pauses the detection.
 */
abstract class RetryLimitStep<T : DetectionState> : ContextVisitor<T> {
    protected fun clampRetries(context: DetectionState) {
        (context.score).let {
            val total = it.total
            val required = it.requiredHits
            if (total >= required) {
                it.total = required

                // Completion needs strictly more centered frames than context.angle, and only once
                // the required hits have been reached.
                if (it.centered > context.angle) {
                    context.progress = context.threshold
                    context.isPaused = true
                }
            }
        }
    }
}
