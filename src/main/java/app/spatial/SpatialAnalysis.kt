package app.spatial

import analysis.context.AnalysisContext
import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import app.detection.pipeline2.AnalysisStep
import app.detection.pipeline2.DetectionStep
import app.detection.pipeline2.FpsStep
import app.detection.pipeline2.RequestStep
import app.detection.pipeline2.ResultBuilderStep
import detection2.GuardedSequentialDetector
import detection2.SequentialDetector
import detection2.SpatialDetectionListener
import analysis.context.UniversalAnalysisContext
import zallelix.SydeVioParamsValidator
import scoring2.Score
import scoring2.ScoreUpdater
import util.RateMeter

/**
 * A class that implements a basic analysis
 *
 * @param C an implementation of [AnalysisContext]
 *
 * @property analysis all the analysis functions run on each detection
 * @property context bridge between all functions, contains all needed data
 * @property detector the [SpatialObjectDetector] that runs the detections
 * @property fpsCalculator a class to measure the FPS
 */
class SpatialAnalysis<C : AnalysisContext>(
    analysis: SpatialDetectionListener<C>,
    private val context: C,
    fpsCalculator: RateMeter,
    private val detector: SpatialObjectDetector
) : SequentialDetector {

    /**
     * Steps are built once per analysis and reused for every request; request() sets their order.
     */
    private val analysisFlow = AnalysisStep(analysis)
    private val detection = DetectionStep()
    private val fpsMetrics = FpsStep(fpsCalculator)
    private val requestState = RequestStep()
    private val resultCollector = ResultBuilderStep()
    private val timingTracker = SydeVioParamsValidator()

    /**
     * Set once at construction, so every step that receives this context sees this analysis's
     * detector.
     */
    init {
        context.detector = detector
    }

    /**
     * Initialize the detector.
     *
     * @return a Boolean flag indicating whether the operation was successful.
     */
    override fun initialize(): Boolean = detector.initialize()

    /**
     * Finish the detector.
     *
     * @return a Boolean flag indicating whether the operation was successful.
     */
    override fun finish(): Boolean = detector.finish()

    /**
     * Request a detection with the given request.
     *
     * @param request The [Request] to make a detection.
     * @return The result of the detection.
     */
    override fun request(request: Request): SequentialDetectionResult =
        context.flowWith(requestState.takeRequest(request))
            .flowWith(detection, fpsMetrics, timingTracker)
            .flowWith(analysisFlow)
            .flowInto(resultCollector)
            .let { requireNotNull(context.sequentialResult) }

    /**
     * A mutable holder filled by the factories. analysis, detector, fpsCalculator and scorekeeper
     * are required; score and context have fallbacks.
     */
    data class Builder<C : AnalysisContext>(
        var analysis: SpatialDetectionListener<C>? = null,
        var context: C? = null,
        var detector: SpatialObjectDetector? = null,
        var fpsCalculator: RateMeter? = null,
        var score: Score? = null,
        var scorekeeper: ScoreUpdater? = null
    ) {

        fun build() : GuardedSequentialDetector {
            // Each missing required field makes build() throw IllegalArgumentException with the
            // message below, before anything is constructed.
            val analysisParam = requireNotNull(analysis) {
                "The analysis argument can't be null"
            }
            val fpsCalculatorParam = requireNotNull(fpsCalculator) {
                "The fpsCalculator argument can't be null"
            }
            val scoreKeeperParam = requireNotNull(scorekeeper) {
                "The scorekeeper argument can't be null"
            }
            val detectorParam = requireNotNull(detector) {
                "The objectDetector argument can't be null"
            }
            // With no score set, a new Score() with its default window is used.
            val scoreParam = score ?: Score()
            // With no context set, the fallback is a UniversalAnalysisContext holding scoreParam;
            // callers leaving context null must use a C that this type satisfies.
            val contextParam = context ?: UniversalAnalysisContext(score = scoreParam) as C
            return SpatialAnalysis(
                analysisParam,
                contextParam,
                fpsCalculatorParam,
                detectorParam
            ).let {
                // The guard receives the same context instance that the analysis steps write to.
                GuardedSequentialDetector(contextParam, it)
            }
        }
    }
}
