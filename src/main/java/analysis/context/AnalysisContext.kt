package analysis.context

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import scoring2.Score

/**
 * Analysis context. This interface defines the methods and properties needed to perform the analysis.
 */
interface AnalysisContext {

    /** The score of an analysis. */
    val score: Score

    /**
     * The type of analysis performed with this context.
     */
    var analysisType: VDConstantDefinition.AnalysisType

    /**
     * The object data.
     */
    var objectData: String

    /**
     * The tolerated proximity of the detector for a given analysis
     */
    var proximity: VDConstantDefinition.TemplateProximity

    /**
     * The viewport proximity of the detector for a given analysis
     */
    var viewportProximity: VDConstantDefinition.TemplateProximity

    /**
     * Counter of the frames received
     */
    var frameCount: Int

    /**
     * Counter of the detection of a possible document
     */
    var count: Int

    /**
     * Value of the initial count of detected document
     */
    val initialCount: Int

    /**
     * The object detector used for present analysis.
     */
    var detector: SpatialObjectDetector?

    var request: Request?

    /**
     * Indicates the result for a sequential detection applied for a current frame.
     */
    var sequentialResult: SequentialDetectionResult?

    /**
     * Detection result given for a spatial detection associated to a frame.
     */
    var spatialResult: SpatialDetectionResult?

    /**
     * The rectangle result of the detection.
     */
    var rectangle: Rectangle?

    /**
     * The current confidence of the last detection.
     */
    var confidence: Double

    /**
     * Indicates whether or not there has been a detection.
     */
    var isDetected: Boolean

    /**
     * Whether or not the analysis has been locked
     */
    var isLocked: Boolean

    /**
     * Whether or not the analysis has been paused
     */
    var isPaused: Boolean

    /**
     * Whether or not the analysis has been completed
     */
    var isCompleted: Boolean

    /**
     * Progress status of actual analysis process
     */
    var progress: Double

    /**
     * Value of the brightness detection interval
     */
    val brightnessInterval: Int

    /**
     * Value of the threshold
     */
    val threshold: Double

    /**
     * Value of the ratio limit
     */
    val ratioLimit: Double

    /**
     * Check if the [rectangle] is not empty.
     */
    fun hasValidRectangle(): Boolean

    /**
     * Released the used models.
     */
    fun release()

    /**
     * Resets the context into its initial state before a new request is analysed.
     */
    fun reset()

    /**
     * Check if context it is still warming up
     */
    fun isWarmingUp(): Boolean

    /**
     * Check if the warmup of the context is done
     */
    fun isWarmupDone(): Boolean

    /**
     * Disable the warmup logic
     */
    fun disableWarmup()

    /**
     * Passes this context to the [ContextVisitor.visit] method and returns it
     */
    fun <C : AnalysisContext> accept(visitor: ContextVisitor<C>): AnalysisContext

    /**
     * Passes this context to each visitor in turn and returns it
     */
    @Suppress("UNCHECKED_CAST")
    fun flowWith(vararg visitors: ContextVisitor<*>): AnalysisContext =
        apply { visitors.forEach { accept(it as ContextVisitor<AnalysisContext>) } }

    /**
     * Passes this context to the last visitor of a flow
     */
    fun flowInto(visitor: ContextVisitor<*>) {
        flowWith(visitor)
    }
}
