/*
 * Builds a GuardedSequentialDetector for each supported document kind. Each method checks its
 * dependencies, picks a Score, and builds a UniversalAnalysisContext with the same frame and
 * working-size settings. It then pairs a ViewportProximity rule with a proximity scorer inside a
 * pipeline and hands them to a detector class. The guard and the inner detector receive the same
 * context instance, so both see the same state. The document kinds differ only in pipeline class,
 * scorer, viewport bounds, default Score limit, detector class and, for driving licences, extra
 * rectangle settings with a second pipeline.
 */
package app.detect

import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import com.zenratro.math.geometry.Vector2
import detection.ConfigurationProvider
import detection.document.ConfigPipeline
import detection.document.DocumentPipeline
import detection.document.RectanglePipeline
import detection.document.ResetPipeline
import detection2.GuardedSequentialDetector
import analysis.context.UniversalAnalysisContext
import viewport.ViewportProximity
import app.proximity.ProximityScorerOne
import app.proximity.ProximityScorerThree
import app.proximity.ProximityScorerTwo
import scoring2.Score
import util.RateMeter

class DetectorFactory(
        objectConfigurationProvider: ConfigurationProvider,
        spatialObjectDetectorFactory: SpatialObjectDetectorFactory,
        logger: ILibraryLogger
): DetectorFactory2 {
    val configurationProvider = objectConfigurationProvider
    val detectorFactory = spatialObjectDetectorFactory
    val logger = logger

    /**
     * The four create methods share this structure. This one alone passes the logger into a
     * LoggingSequentialDetector and uses ConfigPipeline.
     */
    override fun createIdCardSequence(fpsCalculator: RateMeter, score: Score): GuardedSequentialDetector {
        require(fpsCalculator != null) { "The fpsCalculator argument can't be null" }
        require(configurationProvider != null) { "The objectConfigurationProvider argument can't be null" }
        require(detectorFactory != null) { "The spatialObjectDetectorFactory argument can't be null" }
        require(logger != null) { "The logger argument can't be null" }

        val scorekeeper = score ?: Score()
        // This context is shared by the guard, the detector and every step it runs. minimumFrames
        // (12) is also the retryCount threshold that SequentialDetector uses before it allows
        // rectangle help.
        val context = UniversalAnalysisContext(
                score = scorekeeper,
                minimumFrames = 12,
                back = 100.0,
                front = 25.0,
                autoSharpness = true,
                workingSizeHeight = 8,
                workingCropHeight = 1.5,
                workingCropWidth = 1.5,
                detectorFactory = detectorFactory
        )

        val scorer = ProximityScorerTwo()
        // Of the four rules, the ID-card rule has the smallest maximumSize (0.7). The other bounds
        // match the residence rule.
        val rule = ViewportProximity(minimumSize = 1.15, maximumSize = 0.7, centerMax = Vector2(0.085, 0.055))

        // The argument order differs between detector classes. LoggingSequentialDetector takes the
        // context before fpsCalculator, while PassportSequentialDetector and
        // GenericSequentialDetector take fpsCalculator, detectorFactory, context and then
        // configurationProvider.
        val detector = LoggingSequentialDetector(ConfigPipeline(rule, scorer), scorekeeper, scorer, context, fpsCalculator, configurationProvider, detectorFactory, logger)
        return GuardedSequentialDetector(context, detector)
    }

    /**
     * Passports use ResetPipeline and the widest viewport rule: minimumSize 1.1, maximumSize 0.85
     * and centerMax (0.09, 0.06). No logger is passed, so none is checked.
     */
    override fun createPassportSequence(fpsCalculator: RateMeter, score: Score): GuardedSequentialDetector {
        require(fpsCalculator != null) { "The fpsCalculator argument can't be null" }
        require(configurationProvider != null) { "The objectConfigurationProvider argument can't be null" }
        require(detectorFactory != null) { "The spatialObjectDetectorFactory argument can't be null" }

        val scorekeeper = score ?: Score(blurLimit = 3)
        val context = UniversalAnalysisContext(
                score = scorekeeper,
                minimumFrames = 12,
                back = 100.0,
                front = 25.0,
                autoSharpness = true,
                workingSizeHeight = 8,
                workingCropHeight = 1.5,
                workingCropWidth = 1.5,
                detectorFactory = detectorFactory
        )

        val scorer = ProximityScorerTwo()
        val rule = ViewportProximity(minimumSize = 1.1, maximumSize = 0.85, centerMax = Vector2(0.09, 0.06))

        val detector = PassportSequentialDetector(ResetPipeline(rule, scorer), scorekeeper, scorer, fpsCalculator, detectorFactory, context, configurationProvider)
        return GuardedSequentialDetector(context, detector)
    }

    /**
     * Residence documents use RectanglePipeline with ProximityScorerThree. Their viewport rule
     * matches the driving-licence values.
     */
    override fun createResidenceSequence(fpsCalculator: RateMeter, score: Score): GuardedSequentialDetector {
        require(fpsCalculator != null) { "The fpsCalculator argument can't be null" }
        require(configurationProvider != null) { "The objectConfigurationProvider argument can't be null" }
        require(detectorFactory != null) { "The spatialObjectDetectorFactory argument can't be null" }

        val scorekeeper = score ?: Score(tooFarLimit = 10)
        val context = UniversalAnalysisContext(
                score = scorekeeper,
                minimumFrames = 12,
                back = 100.0,
                front = 25.0,
                autoSharpness = true,
                workingSizeHeight = 8,
                workingCropHeight = 1.5,
                workingCropWidth = 1.5,
                detectorFactory = detectorFactory
        )

        val scorer = ProximityScorerThree()
        val rule = ViewportProximity(minimumSize = 1.15, maximumSize = 0.8, centerMax = Vector2(0.085, 0.055))

        val detector = GenericSequentialDetector(RectanglePipeline(rule, scorer), scorekeeper, scorer, fpsCalculator, detectorFactory, context, configurationProvider)
        return GuardedSequentialDetector(context, detector)
    }

    override fun createDrivingLicenseSequence(fpsCalculator: RateMeter, score: Score): GuardedSequentialDetector {
        require(fpsCalculator != null) { "The fpsCalculator argument can't be null" }
        require(configurationProvider != null) { "The objectConfigurationProvider argument can't be null" }
        require(detectorFactory != null) { "The spatialObjectDetectorFactory argument can't be null" }
        require(logger != null) { "The logger argument can't be null" }

        val scorekeeper = score ?: Score(notDetectedLimit = 2)
        // Only the driving-licence context sets the rectangle* options. They configure the
        // RECTANGLE detection mode that SequentialDetector can switch to.
        val context = UniversalAnalysisContext(
                score = scorekeeper,
                minimumFrames = 12,
                back = 100.0,
                front = 25.0,
                autoSharpness = true,
                workingSizeHeight = 8,
                workingCropHeight = 1.5,
                workingCropWidth = 1.5,
                detectorFactory = detectorFactory,
                rectangleMode = 1,
                rectangleAttempts = 2,
                rectangleWidthScale = 1.1,
                rectangleHeightScale = 1.1,
                rectangleScale = 1.07,
                rectangleScaleStep = 0.01,
                rectangleFrames = 20
        )

        val scorer = ProximityScorerOne()
        // The two pipelines get separate ViewportProximity instances with the same values. The
        // document pipeline is scored by ProximityScorerOne and the rectangle pipeline by
        // ProximityScorerThree.
        val pipeline = DocumentPipeline(ViewportProximity(1.15, 0.8, Vector2(0.085, 0.055)), scorer)
        val rectangle = RectanglePipeline(ViewportProximity(1.15, 0.8, Vector2(0.085, 0.055)), ProximityScorerThree())

        // rectangle is the pipeline that SequentialDetector runs instead of the document pipeline
        // while detectionMode is RECTANGLE.
        val detector = SequentialDetector(
                pipeline,
                scorekeeper,
                scorer,
                context,
                fpsCalculator,
                configurationProvider,
                detectorFactory,
                logger,
                rectangle
        )
        return GuardedSequentialDetector(context, detector)
    }
}
