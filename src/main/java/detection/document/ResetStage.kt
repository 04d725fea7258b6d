/*
 * Resumes detection on a state that has a rectangle by clearing its completed and paused flags and
 * then calling clampRetries.
 */
package detection.document

import analysis.context.DetectionState
import app.detection.RetryLimitStep

internal class ResetStage : RetryLimitStep<DetectionState>() {
    override fun visit(context: DetectionState) {
        val state = context
        requireNotNull(state.rectangle)
        state.isCompleted = false
        state.isPaused = false
        this.clampRetries(state)
    }
}
