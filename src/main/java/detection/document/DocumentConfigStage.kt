/*
 * Looks up the document identifier for the current sequence step and its configuration, and stores
 * the identifier as object data when the configuration does not skip it and the score total is
 * above the required-hits threshold.
 */
package detection.document

import analysis.context.DetectionState
import app.detection.RetryLimitStep

internal class DocumentConfigStage : RetryLimitStep<DetectionState>() {

    override fun visit(context: DetectionState) {
        val state = context
        val api = state.request
        val result = state.score
        requireNotNull(api)
        this.clampRetries(state)

        // An index equal to the list size is already out of range, so the check rejects it along
        // with larger values before the lookup.
        if (state.sequenceStep >= state.documentIds.size) {
            throw IllegalArgumentException("The document index can never be more than or equal to the size of the number of document identifiers")
        }

        val documentId = state.documentIds[state.sequenceStep]
        val documentConfig = state.documentMap[documentId] ?: throw IllegalArgumentException("Configuration not found for $documentId")
        // For example, with total 5, threshold 3 and skipDocumentId false, objectData becomes the
        // identifier; otherwise objectData keeps its old value.
        if (!documentConfig.configuration.skipDocumentId && result.total > result.requiredHitsThreshold) {
            state.objectData = documentId
        }
    }
}
