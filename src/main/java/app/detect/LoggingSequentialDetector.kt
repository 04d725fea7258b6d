/*
 * Runs a detection request in two visitor passes over the context inherited from
 * AggregateDetector. The first pass applies the document, detection-mode and detector visitors,
 * and the resulting mode is then logged. The second pass gathers result, fps, statistics,
 * analysis, state and timer data, and finishes with the two steps this class owns.
 */
package app.detect

import analysis.context.DetectionState
import app.detection.pipeline.CycleDetectionModeStep
import app.detection.pipeline.WhileRunningStep
import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import detection.ConfigurationProvider
import detection.document.ConfigPipeline
import scoring2.Score
import scoring2.ScoringStep
import util.RateMeter

internal class LoggingSequentialDetector(
    configPipeline: ConfigPipeline,
    score: Score,
    scoringStep: ScoringStep<DetectionState>,
    detectionState: DetectionState,
    rateMeter: RateMeter,
    configurationProvider: ConfigurationProvider,
    factory: SpatialObjectDetectorFactory,
    private val logger: ILibraryLogger,
) : AggregateDetector<DetectionState>(
    configPipeline, score, scoringStep, detectionState, rateMeter,
    factory,
    configurationProvider,
) {

    /**
     * Created once per detector and run last in every request, after the timer, so both steps see
     * the context only after every result and timing visitor has finished.
     */
    private val modeCycleStep: CycleDetectionModeStep = CycleDetectionModeStep(preferred = true)
    private val nextDocumentStep: WhileRunningStep = WhileRunningStep()

    override fun request(request: Request): SequentialDetectionResult {

        requestHolder.request = request

        context
            .accept(requestHolder)
            .also { it.accept(documentVisitor) }
            .accept(detectionModeVisitor)
            .accept(detectorVisitor)
        // Logged between the two passes under the DETECTION_MODE tag, so it records the mode the
        // first pass left on the context.
        logger.log("DETECTION_MODE", context.detectionMode.toString())
        context.accept(sequenceState)
            .accept(resultHolder)
            .accept(fpsTracker)
            .also { it.accept(statistics) }
            .accept(analysisHolder)
            .accept(stateHolder)
            .also { it.accept(timer) }
            .accept(nextDocumentStep)
            .accept(modeCycleStep)

        // Throws IllegalArgumentException when neither pass has set a sequential result.
        return requireNotNull(context.sequentialResult)
    }
}
