package detection.document

import analysis.context.FrameCounters
import app.detection.RetryLimitStep

/**
 * A stage which can be used to identify the type of document in a [Request] when receiving a
 * [SpatialDetectionResult].
 */
internal class DocumentIdStage : RetryLimitStep<FrameCounters>() {
    /**
     * Pause check runs after the identity decision, so a paused frame still sets objectData.
     */
    override fun visit(context: FrameCounters) {
        val state = context
        val api = state.request
        val result = state.score
        requireNotNull(api)
        this.clampRetries(state)
        when {
            // Strictly greater than the threshold; equal totals fall through to the other
            // branches.
            result.total > result.requiredHitsThreshold -> {
                // sequenceStep must index into documentIds, so an empty list always throws here
                // when hits exceed the threshold.
                if (state.sequenceStep >= state.documentIds.size) {
                    throw IllegalArgumentException("The document index can never be more than or equal to the size of the number of document identifiers")
                }

                state.objectData = state.documentIds[state.sequenceStep]
            }
            // No hits at all, near or far, marks an error; any other low score clears objectData
            // to an empty string.
            result.total == 0 && result.far == 0 -> state.objectData = "Document_Error"
            else -> state.objectData = ""
        }

        // If the scanning is paused, reset the hit count
        if (state.isPaused) state.hitCount = 0
    }
}
