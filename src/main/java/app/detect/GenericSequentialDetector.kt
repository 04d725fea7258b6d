/*
 * Runs one detection request through a fixed chain of visitors inherited from BaseDetector, then
 * returns the sequential result that the chain left on the shared context.
 */
package app.detect

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import analysis.context.DetectionState
import detection.ConfigurationProvider
import detection.document.BaseDetectionStage
import scoring2.Score
import scoring2.ScoringStep
import util.RateMeter

internal class GenericSequentialDetector(
    stage: BaseDetectionStage<DetectionState>,
    score: Score,
    scoringStep: ScoringStep<DetectionState>,
    rateMeter: RateMeter,
    factory: SpatialObjectDetectorFactory,
    detectionState: DetectionState,
    configurationProvider: ConfigurationProvider
) : BaseDetector<DetectionState>(stage, score, scoringStep, rateMeter, factory, detectionState, configurationProvider) {
    override fun request(request: Request): SequentialDetectionResult {
        context.let { ctx ->
            requestHolder.request = request
            // The request is stored in requestHolder before the chain starts, so the first visitor
            // already sees it. Each later accept runs on what the previous one returned, except
            // inside also, which discards that visitor's return and keeps the prior receiver.
            ctx.accept(requestHolder)
                .also { it.accept(sequenceState) }
                .accept(resultHolder)
                .accept(fpsTracker)
                .also { it.accept(statistics) }
                .accept(analysisHolder)
                .accept(stateHolder)
                .accept(timer)
        }

        // Throws IllegalArgumentException if no visitor in the chain set a sequential result.
        return requireNotNull(context.sequentialResult)
    }

}
