/*
 * Base for sequence detectors. It creates the shared pipeline step objects that subclasses pass
 * the context through on each request. It also creates one spatial detector during construction
 * and stores it in context.detector. initialize and finish delegate to that detector, rethrowing
 * any failure as InitializeDetectorException or FinishDetectorException.
 */
package app.detect

import analysis.context.DetectionState
import app.detection.pipeline.LightBlobDetectionStep
import app.detection.pipeline2.AnalysisStep
import app.detection.pipeline2.FpsStep
import app.detection.pipeline2.RequestStep
import app.detection.pipeline2.ResultBuilderStep
import app.detection2.DetectionProcessor
import app.detection.pipeline2.DetectionStep
import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import detection.ConfigurationProvider
import detection.document.BaseDetectionStage
import detection2.SequentialDetector as SequenceDetector
import zallelix.SydeVioParamsValidator
import scoring2.Score
import scoring2.ScoringStep
import util.RateMeter

internal abstract class BaseDetector<C : DetectionState>(
    analysis: BaseDetectionStage<C>,
    score: Score,
    scorekeeper: ScoringStep<DetectionState>,
    fpsCalculator: RateMeter,
    spatialObjectDetectorFactory: SpatialObjectDetectorFactory,
    context: C,
    objectConfigurationProvider: ConfigurationProvider
) : SequenceDetector {
    val score = score
    val detectorFactory = spatialObjectDetectorFactory
    val context = context

    /**
     * The steps are created once per detector and reused on every request. SequentialDetector, for
     * example, overwrites requestHolder.request before each pass.
     */
    val analysisHolder = AnalysisStep<DetectionState, BaseDetectionStage<C>>(analysis)
    val resultHolder = DetectionStep()
    val fpsTracker = FpsStep(fpsCalculator)
    val requestHolder = RequestStep()
    val sequenceState = LightBlobDetectionStep()
    val timer = DetectionProcessor()
    val stateHolder = ResultBuilderStep()
    val statistics = SydeVioParamsValidator()

    /**
     * createDetector runs while this base constructor is still running, before any subclass
     * properties are initialized. An override must therefore not read its own class's fields.
     */
    val detector = createDetector()

    /**
     * This runs after detector is assigned, so the context never receives an uninitialized
     * detector.
     */
    init {
        context.detector = detector
    }

    /**
     * The default is a rectangle detector created with both factory arguments null.
     */
    open fun createDetector(): SpatialObjectDetector {
        return detectorFactory.createRectangleSpatialObjectDetector(null, null)
    }

    /**
     * This method is final, so every subclass initializes only the single spatial detector.
     */
    final override fun initialize(): Boolean {
        return try {
            detector.initialize()
        } catch (e: Exception) {
            throw InitializeDetectorException(e)
        }
    }

    /**
     * The method is open; AggregateDetector overrides it to finish the per-document detectors
     * before this one.
     */
    override fun finish(): Boolean {
        return try {
            detector.finish()
        } catch (e: Exception) {
            throw FinishDetectorException(e)
        }
    }
}
