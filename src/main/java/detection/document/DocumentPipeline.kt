/*
 * Builds the document-identification pipeline: after the shared base steps, each spatial result
 * goes through this class's own g0_2 capture step and then a DocumentIdStage, which sets a
 * document identifier, an error marker or an empty value on FrameCounters state.
 */
package detection.document

import analysis.context.DetectionState
import analysis.context.FrameCounters
import androidx.appcompat.app.g0_2
import app.detection.CaptureStep
import app.detection.RetryLimitStep
import viewport.ViewportProximity
import scoring2.ScoringStep

internal class DocumentPipeline(
    documentViewportProximity: ViewportProximity,
    scorekeeper: ScoringStep<DetectionState>,
) : BaseDetectionStage<FrameCounters>(
    documentViewportProximity = documentViewportProximity,
    scorekeeper = scorekeeper,
) {
    private val stateHandler = g0_2()
    private val documentStage = DocumentIdStage()

    override fun getStepHandler(): CaptureStep = stateHandler

    override fun getStage(): RetryLimitStep<FrameCounters> = documentStage
}
