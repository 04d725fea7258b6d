package detection.document

import analysis.context.DetectionState
import app.detection.CaptureStep
import app.detection.RetryLimitStep
import app.detection.ScoreProximityStep
import app.detection.ViewportProximityStep
import androidx.appcompat.app.g0_2
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import detection2.SpatialDetectionListener
import viewport.ViewportProximity
import scoring2.ScoringStep

/**
 * A base detection stage of the detection pipeline.
 *
 * For each spatial detection result the context is passed through the shared steps, then through
 * the stage's own capture step and final stage step.
 */
internal abstract class BaseDetectionStage<C : DetectionState>(
    documentViewportProximity: ViewportProximity,
    private val scorekeeper: ScoringStep<DetectionState>,
) : SpatialDetectionListener<DetectionState> {
    private val proximityStep = ViewportProximityStep(documentViewportProximity)
    private val documentStep = ScoreProximityStep()
    private val updateChecker = ProgressStep()
    private val encoder = g0_2()

    final override fun onSpatialResult(
        context: DetectionState,
        request: Request,
        spatialResult: SpatialDetectionResult
    ) {
        // Order matters: proximity and scoring run before the capture handler, and the
        // stage-specific step runs last so it sees the updated score.
        context
            .accept(proximityStep)
            .accept(scorekeeper)
            .accept(updateChecker)
            .accept(getStepHandler())
            .accept(documentStep)
            .accept(getStage())
    }

    /**
     * Subclasses may swap the capture step; RectanglePipeline keeps this default.
     */
    open fun getStepHandler(): CaptureStep = encoder

    /**
     * Each call should return the same stage instance so its retry state persists across frames.
     */
    abstract fun getStage(): RetryLimitStep<C>
}
