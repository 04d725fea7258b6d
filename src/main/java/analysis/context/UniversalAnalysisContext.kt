package analysis.context

import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import scoring2.Score

/**
 * The analysis context of a document sequence, as the sequence detector factory builds it: the
 * sequential context whose retries, rectangle frames and attempts, scale and scale step are the
 * rectangle settings given here, with progress counted up to 100 (the threshold, and the ratio limit
 * below which the score's proximity is reported). Its sharpness, brightness and working size
 * settings are kept as given; no step of the sequences reads them. The face analyses
 * (app.spatial.SpatialAnalysisFactory) build it with their face settings, kept as given too, but
 * for the light analysis's distance ratio: the late scale, the seconds of frames without a face
 * after which the distance step reports the face lost.
 */
class UniversalAnalysisContext(
    score: Score,
    minimumFrames: Int = 0,
    val back: Double = 0.0,
    val front: Double = 0.0,
    val autoSharpness: Boolean = false,
    val workingSizeHeight: Int = 0,
    val workingCropHeight: Double = 0.0,
    val workingCropWidth: Double = 0.0,
    detectorFactory: SpatialObjectDetectorFactory? = null,
    val rectangleMode: Int = 0,
    rectangleAttempts: Int = 0,
    val rectangleWidthScale: Double = 1.0,
    val rectangleHeightScale: Double = 1.0,
    rectangleScale: Double = 0.0,
    rectangleScaleStep: Double = 0.0,
    rectangleFrames: Int = 0,
    val checkFacePosition: Boolean = false,
    val stableFramesRequired: Int = 0,
    val maxFaceRatio: Double = 0.0,
    val minFaceRatio: Double = 0.0,
    val ratioTolerance: Double = 0.0,
    val maxHorizontalOffset: Double = 0.0,
    val maxVerticalOffset: Double = 0.0,
    val offsetTolerance: Double = 0.0,
    val maxEyeDistanceVariation: Double = 0.0,
    val maxAngle: Double = 0.0,
    val maxMovement: Double = 0.0,
    val movementTolerance: Double = 0.0,
    val distanceRatio: Double = 0.0,
    val requiredCount: Int = 0,
) : UniversalSequentialAnalysisContext(
    score = score,
    threshold = 100.0,
    ratioLimit = 100.0,
    detectorFactory = detectorFactory,
    scale = rectangleScale,
    minimumFrames = minimumFrames,
    maximumFrames = rectangleFrames,
    limit = rectangleAttempts,
    step = rectangleScaleStep,
    lateScale = distanceRatio,
)
