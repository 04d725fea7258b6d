/*
 * Marks the state as a rectangle-box obverse analysis, and once the hit total reaches the required
 * hits, pauses scanning and sets progress to its threshold.
 */
package detection.document

import analysis.context.DetectionState
import app.detection.RetryLimitStep
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

internal class RectangleStage : RetryLimitStep<DetectionState>() {
    override fun visit(context: DetectionState) {
        val state = context
        val result = state.score
        requireNotNull(state.rectangle)
        state.analysisType = VDConstantDefinition.AnalysisType.RECTANGLE_BOX_OBVERSE
        state.isCompleted = false
        // For example, with requiredHits 3, a total of 3 resets total to 0, so the next pass
        // counts from zero.
        if (result.total >= result.requiredHits) {
            result.total = 0
            state.isPaused = true
            state.progress = state.threshold
        }
    }
}
