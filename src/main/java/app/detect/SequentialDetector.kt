/*
 * Handles each frame request by passing the shared context through a fixed chain of steps; each
 * accept call returns the context so that calls can be chained. The request is stored first, and
 * document configuration is selected. Mode and detector selection run only outside RECTANGLE mode,
 * and sequence, result, fps and statistics steps run on every frame. After warmup, exactly one of
 * three paths runs: the rectangle pipeline, the rectangle-help fusion step, or the normal document
 * analysis followed by retry counting and mode cycling. The result builder and timer then finish
 * the pass, and context.sequentialResult is returned.
 */
package app.detect

import analysis.context.DetectionState
import analysis.context.FrameCounters
import app.detection.ImmediateAdvanceStep
import app.detection.RectangleFusionStep
import app.detection.pipeline.CycleDetectionModeStep
import app.detection.pipeline.ScaleRequestStep
import app.detection.pipeline.ScanFrameStep
import app.detection.pipeline.SelectDetectionModeStep
import app.detection.pipeline2.AnalysisStep
import app.user.AppUtils
import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import detection.ConfigurationProvider
import detection.DetectionMode
import detection.document.DocumentPipeline
import detection.document.RectanglePipeline
import scoring2.Score
import scoring2.ScoringStep
import util.RateMeter

/**
 * SelectDetectionModeStep(false) replaces the default built with true; the mode-cycle step below
 * is likewise built with false.
 */
internal class SequentialDetector(
        pipeline: DocumentPipeline,
        score: Score,
        scorer: ScoringStep<DetectionState>,
        context: FrameCounters,
        fpsCalculator: RateMeter,
        configurationProvider: ConfigurationProvider,
        factory: SpatialObjectDetectorFactory,
        logger: ILibraryLogger,
        rectanglePipeline: RectanglePipeline
) : AggregateDetector<FrameCounters>(pipeline, score, scorer, context, fpsCalculator, factory, configurationProvider, selectDetectionModeVisitor = SelectDetectionModeStep(false)) {
    val logger = logger
    val retryCountStep = ScanFrameStep()
    val modeCycleStep = CycleDetectionModeStep(false)
    val immediateAdvanceStep = ImmediateAdvanceStep()
    val rectangleAnalysisHolder = AnalysisStep<DetectionState, RectanglePipeline>(rectanglePipeline)
    val requestScaleStep = ScaleRequestStep()
    val rectangleHelpStep = RectangleFusionStep(scorer, logger)
    val offsetStep = AppUtils

    override fun request(request: Request): SequentialDetectionResult {
        // The request must be stored in requestHolder before any later step reads it.
        context
                .accept(requestHolder.apply { this.request = request })
                .accept(documentVisitor)

        // The mode is read before the selection steps run. If detectionModeVisitor switches to
        // RECTANGLE during this pass, this frame still takes the document branch, and the
        // rectangle pipeline only starts on the next request.
        val rectangleEnabled = context.detectionMode == DetectionMode.RECTANGLE
        if (!rectangleEnabled) {
            context
                    .accept(detectionModeVisitor)
                    .accept(detectorVisitor)
                    .accept(requestScaleStep)
        }

        logger.log("DETECTION_MODE", context.detectionMode.toString())

        context
                .accept(sequenceState)
                .accept(resultHolder)
                .accept(fpsTracker)
                .accept(statistics)

        if (context.isWarmupDone()) {
            if (rectangleEnabled) {
                context.accept(rectangleAnalysisHolder)
            } else {
                // Example: with a limit of 5, five not-centered frames and no centered frame, the
                // immediate-advance step runs. A single centered frame blocks it. It runs in
                // addition to the branch below, not instead of it.
                if (score.notCentered >= context.limit && score.centered == 0) {
                    context.accept(immediateAdvanceStep)
                }
                // Rectangle help replaces the normal analysis only when the request asks for it
                // and retryCount has reached minimumFrames. retryCountStep runs only in the other
                // path.
                if (request.rectangleHelp && context.retryCount >= context.minimumFrames) {
                    context.accept(rectangleHelpStep)
                } else {
                    context
                            .accept(offsetStep)
                            .accept(analysisHolder)
                            .accept(retryCountStep)
                            .accept(modeCycleStep)
                }
            }
        }

        // These steps run on every request, during warmup as well.
        context.accept(stateHolder).accept(timer)

        // requireNotNull throws IllegalArgumentException if no step has set a result.
        return requireNotNull(context.sequentialResult)
    }
}
