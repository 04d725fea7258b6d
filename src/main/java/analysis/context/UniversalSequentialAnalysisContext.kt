/*
 * Holds the whole mutable state of one sequential analysis in a single object that implements
 * every context interface, so each visitor in a flow reads and writes the same fields. Constructor
 * arguments supply configuration limits and starting values, while results, flags and most
 * counters start at null, false or zero. accept hands this object to a visitor and returns it,
 * which lets flowWith chain several visitors over one instance. Warmup answers depend on
 * frameCount, which callers advance, and disableWarmup turns warmup off for the rest of the
 * analysis. Negative brightnessInterval or warmupMaxFrameCount is rejected at construction.
 */
package analysis.context

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import detection.DetectionMode
import scoring2.Score

/**
 * This class represents an entity domain for the analysis
 *
 */
open class UniversalSequentialAnalysisContext(
    score: Score,
    analysisType: VDConstantDefinition.AnalysisType = VDConstantDefinition.AnalysisType.NONE,
    objectData: String = "",
    proximity: VDConstantDefinition.TemplateProximity = VDConstantDefinition.TemplateProximity.NOT_FOUND,
    viewportProximity: VDConstantDefinition.TemplateProximity = VDConstantDefinition.TemplateProximity.NONE,
    detectionMode: DetectionMode = DetectionMode.NONE,
    documentIds: MutableList<String> = arrayListOf(),
    documentMap: MutableMap<String, DetectionState.DocumentDetectorElement> = mutableMapOf(),
    lastDetectionMode: DetectionMode = DetectionMode.NONE,
    brightnessInterval: Int = 0,
    threshold: Double = 0.0,
    ratioLimit: Double = 0.0,
    warmupEnabled: Boolean = false,
    warmupMaxFrameCount: Int = 0,
    sizeRatio: Double = 0.00,
    maxRatio: Double = 0.00,
    detectorFactory: SpatialObjectDetectorFactory? = null,
    minWidth: Double = 0.0,
    maxWidth: Double = 0.0,
    minHeight: Double = 0.0,
    maxHeight: Double = 0.0,
    edgeMargin: Double = 0.0,
    minArea: Double = 0.0,
    maxArea: Double = 0.0,
    minScore: Double = 0.0,
    maxScore: Double = 0.0,
    scale: Double = 0.0,
    minimumFrames: Int = 0,
    maximumFrames: Int = 0,
    timeoutSeconds: Double = 0.0,
    tolerance: Double = 0.0,
    padding: Double = 0.0,
    margin: Double = 0.0,
    limit: Int = 0,
    step: Double = 0.0,
    minOffset: Double = 0.0,
    resetOffset: Double = 0.0,
    lateScale: Double = 0.0,
    sampleCount: Int = 0,
) : AnalysisContext,
    DetectionState,
    FrameCounters,
    ThresholdMetrics,
    TimingState {


    override val score: Score = score

    override var analysisType: VDConstantDefinition.AnalysisType = analysisType

    override var rectangle: Rectangle? = null

    override var detector: SpatialObjectDetector? = null

    override var spatialResult: SpatialDetectionResult? = null

    override var confidence: Double = 0.0

    override var isDetected: Boolean = false

    override var count: Int = 0

    override val initialCount: Int = 0

    override val brightnessInterval: Int = brightnessInterval

    override val threshold: Double = threshold

    override val ratioLimit: Double = ratioLimit

    // Returns false when no rectangle is set; otherwise it returns whatever the rectangle's
    // isNotEmpty reports.
    override fun hasValidRectangle() = rectangle?.isNotEmpty ?: false

    // Has no body, so calling it does not clear detector, documentElement or the entries of
    // documentMap.
    override fun release() {

    }

    override var isLocked = false

    override var objectData: String = objectData

    override var isPaused = false

    override var isCompleted = false

    override var progress = 0.0

    override var proximity: VDConstantDefinition.TemplateProximity = proximity

    override var request: Request? = null

    override var sequentialResult: SequentialDetectionResult? = null

    override var viewportProximity: VDConstantDefinition.TemplateProximity = viewportProximity

    // Kept mutable so that disableWarmup can switch warmup off partway through an analysis.
    var warmupEnabled: Boolean = warmupEnabled

    override var frameCount: Int = 0

    val warmupMaxFrameCount: Int = warmupMaxFrameCount

    // True only when warmup is enabled, the limit is positive and frameCount has not passed the
    // limit; with warmupMaxFrameCount 3, frames 0 to 3 count as warmup and frame 4 does not.
    override fun isWarmingUp(): Boolean {
        return if (warmupEnabled) {
            if (warmupMaxFrameCount > 0) {
                frameCount <= warmupMaxFrameCount
            } else {
                false
            }
        } else {
            false
        }
    }

    // Not the exact negation of isWarmingUp: with a limit of 3 and frameCount 3, both methods
    // return true, and with a limit of 0, warming up is false while done is true for any
    // non-negative frameCount.
    override fun isWarmupDone(): Boolean {
        return if (!warmupEnabled) {
            true
        } else {
            frameCount >= warmupMaxFrameCount
        }
    }

    override fun disableWarmup() {
        warmupEnabled = false
    }

    override val sizeRatio: Double = sizeRatio

    override val maxRatio: Double = maxRatio

    // Starts at 0.0 whatever step, minOffset and resetOffset are; those three values are only
    // stored here.
    override var offset: Double = 0.0

    override var angle: Double = 0.0

    override var detectionMode: DetectionMode = detectionMode

    override var documentIndex: Int = 0

    // The caller's list is kept by reference, so ids added or removed through this context also
    // appear in the list that was passed in.
    override val documentIds: MutableList<String> = documentIds

    override var sequenceStep: Int = 0

    override var documentElement: DetectionState.DocumentDetectorElement? = null

    override val detectorFactory: SpatialObjectDetectorFactory? = detectorFactory

    // Same sharing as documentIds: entries put here are visible to whoever built the map.
    override val documentMap: MutableMap<String, DetectionState.DocumentDetectorElement> = documentMap

    override var lastDetectionMode: DetectionMode = lastDetectionMode

    override val minWidth: Double = minWidth

    override val maxWidth: Double = maxWidth

    override val minHeight: Double = minHeight

    override val maxHeight: Double = maxHeight

    override val edgeMargin: Double = edgeMargin

    override val minArea: Double = minArea

    override val maxArea: Double = maxArea

    override val minScore: Double = minScore

    override val maxScore: Double = maxScore

    override var scale: Double = scale

    override val minimumFrames: Int = minimumFrames

    override val maximumFrames: Int = maximumFrames

    override var timeoutSeconds: Double = timeoutSeconds

    override var retryCount: Int = 0

    override val tolerance: Double = tolerance

    override val padding: Double = padding

    override val margin: Double = margin

    override val limit: Int = limit

    override val step: Double = step

    override val minOffset: Double = minOffset

    override val resetOffset: Double = resetOffset

    override var hitCount: Int = 0

    override val lateScale: Double = lateScale

    // Unlike hitCount and retryCount, which always start at 0, this counter starts from the
    // constructor value.
    override var sampleCount: Int = sampleCount


    // Leaves every field as it is, so counters, results and flags from a previous request survive
    // unless a subclass overrides this.
    override fun reset() {
        // Nothing to do
    }

    // Declares the concrete class as the return type, so callers can keep using the
    // DetectionState, FrameCounters, ThresholdMetrics and TimingState members without casting.
    @Suppress("UNCHECKED_CAST")
    override fun <C : AnalysisContext> accept(visitor: ContextVisitor<C>): UniversalSequentialAnalysisContext {
        visitor.visit(this as C)
        return this
    }

    // Runs after the property initialisers; require throws IllegalArgumentException with the given
    // message, so no context is built from a negative value.
    init {
        require(brightnessInterval >= 0) {
            "The brightnessDetectionInterval parameter must be equal to or larger then 0."
        }

        require(warmupMaxFrameCount >= 0) {
            "The warmupMaxFrameCount parameter must be equal to or larger then 0."
        }
    }
}
