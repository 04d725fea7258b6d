/*
 * Builds a pipeline whose final step is ResetStage, which clears the completed and paused flags;
 * like the config and document pipelines, it uses its own g0_2 instance as the capture step.
 */
package detection.document

import analysis.context.DetectionState
import androidx.appcompat.app.g0_2
import app.detection.CaptureStep
import app.detection.RetryLimitStep
import viewport.ViewportProximity
import scoring2.ScoringStep

internal class ResetPipeline(
    documentViewportProximity: ViewportProximity,
    scorekeeper: ScoringStep<DetectionState>,
) : BaseDetectionStage<DetectionState>(
    documentViewportProximity = documentViewportProximity,
    scorekeeper = scorekeeper,
) {
    private val stateHandler = g0_2()
    private val resetStage = ResetStage()

    override fun getStepHandler(): CaptureStep = stateHandler

    override fun getStage(): RetryLimitStep<DetectionState> = resetStage
}
