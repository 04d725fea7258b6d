/*
 * This pipeline ends in RectangleStage and keeps the base class's default encoder as its capture
 * step, because it does not override getStepHandler.
 */
package detection.document

import analysis.context.DetectionState
import app.detection.RetryLimitStep
import viewport.ViewportProximity
import scoring2.ScoringStep

internal class RectanglePipeline(
    documentViewportProximity: ViewportProximity,
    scorekeeper: ScoringStep<DetectionState>,
) : BaseDetectionStage<DetectionState>(
    documentViewportProximity = documentViewportProximity,
    scorekeeper = scorekeeper,
) {
    private val stage = RectangleStage()

    override fun getStage(): RetryLimitStep<DetectionState> = stage
}
