package com.zenratro.detect.sequence

import androidx.annotation.Keep
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.AnalysisType
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity

/**
 * Contains the result from an object sequence analysis.
 *
 * @property analysisType The type of analysis performed.
 * @property fps The number of frames per second processed by the detector.
 * @property objectData Extra information about the object which was not detected that can be used
 * in the interface.
 * @property objectDetected True whether the object was detected and completely processed.
 * @property objectLost True whether the object was already detected and is lost now.
 * @property progress The actual percentage processed for the detection of the object.
 * @property proximity Subset of values within the [TemplateProximity] enumeration.
 * @property request The request which the detection result is related to.
 * @property spatialDetectionResult The spatial detection result of the analyzed object sequence.
 */
@Keep
class SequentialDetectionResult private constructor(
    val analysisType: AnalysisType,
    val fps: Double,
    val objectData: String,
    val objectDetected: Boolean,
    val objectLost: Boolean,
    val progress: Double,
    val proximity: TemplateProximity,
    val request: Request,
    val spatialDetectionResult: SpatialDetectionResult,
    val warmup: Boolean,
    val warmupComplete: Boolean
) {
    /**
     * Builder class to ease the creation of new SequentialDetectionResult objects while enforcing
     * the verification of the required parameters.
     */
    @Keep
    data class Builder(
        var analysisType: AnalysisType = AnalysisType.NONE,
        var fps: Double = 0.0,
        var objectData: String? = null,
        var objectDetected: Boolean = false,
        var objectLost: Boolean = false,
        var progress: Double = 0.0,
        var proximity: TemplateProximity = TemplateProximity.NOT_FOUND,
        var request: Request? = null,
        var spatialDetectionResult: SpatialDetectionResult? = null,
        var warmup: Boolean = false,
        var warmupComplete: Boolean = false
    ) {
        /**
         * The type of analysis performed.
         *
         * @withDefault [AnalysisType.NONE]
         */
        fun analysisType(value: AnalysisType) =
            apply { this.analysisType = value }

        /**
         * Only objectData, request and spatialDetectionResult have no usable default, so these
         * three are checked; every other field falls back to its constructor default, for example
         * fps 0.0 and proximity NOT_FOUND.
         */
        fun build(): SequentialDetectionResult {
            // requireNotNull throws IllegalArgumentException with this message, so a builder
            // missing a required field fails here rather than producing a partly filled result.
            requireNotNull(objectData) { "The object data parameter can't be null." }
            requireNotNull(request) { "The request parameter can't be null." }
            requireNotNull(spatialDetectionResult) {
                "The spatial detection result parameter can't be null."
            }

            // The non-null assertions cannot fail at this point, because the checks above have
            // already thrown on null; they only narrow the nullable builder fields to the non-null
            // constructor types.
            return SequentialDetectionResult(
                analysisType, fps, objectData!!, objectDetected, objectLost, progress, proximity,
                request!!, spatialDetectionResult!!, warmup, warmupComplete
            )
        }

        /**
         * The number of frames per second processed by the detector.
         *
         * @withDefault 0.0
         */
        fun fps(value: Double) =
            apply { this.fps = value }

        /**
         * Extra information about the object which was not detected that can be used in the
         * interface.
         *
         * @required
         */
        fun objectData(value: String) =
            apply { this.objectData = value }

        /**
         * True whether the object was detected and completely processed.
         *
         * @withDefault false
         */
        fun objectDetected(value: Boolean) =
            apply { this.objectDetected = value }

        /**
         * True whether the object was already detected and is lost now.
         *
         * @withDefault false
         */
        fun objectLost(value: Boolean) =
            apply { this.objectLost = value }

        /**
         * The actual percentage processed for the detection of the object.
         *
         * @withDefault 0.0
         */
        fun progress(value: Double) =
            apply { this.progress = value }

        /**
         * Subset of values within the [TemplateProximity] enumeration.
         *
         * @withDefault [TemplateProximity.NOT_FOUND]
         */
        fun proximity(value: TemplateProximity) =
            apply { this.proximity = value }

        /**
         * The request which the detection result is related to.
         *
         * @required
         */
        fun request(value: Request) =
            apply { this.request = value }

        /**
         * The spatial detection result of the analyzed object sequence.
         *
         * @required
         */
        fun spatialDetectionResult(value: SpatialDetectionResult?) =
            apply { this.spatialDetectionResult = value }

        /**
         * Has no default documented like the other setters; when it is never called, warmup stays
         * false.
         */
        fun warmup(value: Boolean) =
            apply { this.warmup = value }

        /**
         * Set independently of warmup, so a result may carry warmupComplete true while warmup is
         * false; build does not check the pair.
         */
        fun warmupComplete(value: Boolean) =
            apply { this.warmupComplete = value }
    }
}
