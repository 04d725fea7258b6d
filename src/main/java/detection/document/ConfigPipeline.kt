/*
 * Builds the config pipeline: after the shared base steps, each spatial result passes through this
 * class's own g0_2 capture step and then a DocumentConfigStage that may record the current
 * document identifier.
 */
package detection.document

import analysis.context.DetectionState
import androidx.appcompat.app.g0_2
import app.detection.CaptureStep
import app.detection.RetryLimitStep
import viewport.ViewportProximity
import scoring2.ScoringStep

internal class ConfigPipeline(
    documentViewportProximity: ViewportProximity,
    scorekeeper: ScoringStep<DetectionState>
) : BaseDetectionStage<DetectionState>(
    documentViewportProximity = documentViewportProximity,
    scorekeeper = scorekeeper,
) {
    /**
     * This replaces the base class's default encoder for this pipeline, and each pipeline instance
     * holds its own.
     */
    private val stateHandler = g0_2()
    private val configStage = DocumentConfigStage()

    override fun getStepHandler(): CaptureStep = stateHandler

    override fun getStage(): RetryLimitStep<DetectionState> = configStage
}
