/*
 * Bundles one spatial detection outcome: the chosen candidate rectangle, the other candidates,
 * geometric measurements, detected camera flashes and light blobs, and exposure and focus scores,
 * tied to the Request that produced them. Instances come only from Builder, whose build() needs a
 * candidate, a GeometricAnalysis and a request. intermediateDetectionResult() can fill the flash,
 * blob and score fields in one call. The boolean flags at the end are derived once, at
 * construction, from these scores and the request's image-analysis settings.
 */
package com.zenratro.detect.spatial

import androidx.annotation.Keep
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.bridge.IntermediateDetectionResult
import com.zenratro.math.geometry.Rectangle

@Keep
class SpatialDetectionResult private constructor(
    val cameraFlashes: List<Rectangle> = emptyList(),
    val candidate: Rectangle,
    val candidates: List<Rectangle>,
    val geometricAnalysis: GeometricAnalysis,
    val lightBlobs: List<Rectangle> = emptyList(),
    val outOfFocusValue: Double = Double.POSITIVE_INFINITY,
    val overExposureValue: Double = Double.POSITIVE_INFINITY,
    val request: Request,
    val underExposureValue: Double = Double.POSITIVE_INFINITY,
) {
    companion object {
        @JvmStatic
        fun createEmptyResult(request: Request): SpatialDetectionResult {
            // The result has a zero-size candidate, EMPTY geometry and empty lists, and keeps the
            // default score of positive infinity for each exposure and focus value.
            return Builder()
                .geometricAnalysis(GeometricAnalysis.EMPTY)
                .request(request)
                .candidate(Rectangle(0, 0, 0, 0))
                .build()
        }
    }

    /**
     * Each setter returns the same builder so calls can be chained; a later call overwrites an
     * earlier one for the same field.
     */
    @Keep
    data class Builder(
        private var cameraFlashes: List<Rectangle> = emptyList(),
        private var candidate: Rectangle? = null,
        private var candidates: List<Rectangle> = emptyList(),
        private var geometricAnalysis: GeometricAnalysis? = null,
        private var lightBlobs: List<Rectangle> = emptyList(),
        private var overExposureValue: Double = Double.POSITIVE_INFINITY,
        private var outOfFocusValue: Double = Double.POSITIVE_INFINITY,
        private var request: Request? = null,
        private var underExposureValue: Double = Double.POSITIVE_INFINITY,
    ) {

        fun request(value: Request) = apply { request = value }

        fun cameraFlashes(value: List<Rectangle>) = apply { cameraFlashes = value }

        fun candidate(value: Rectangle) = apply { candidate = value }

        fun candidates(value: List<Rectangle>) = apply { candidates = value }

        fun geometricAnalysis(value: GeometricAnalysis) = apply { geometricAnalysis = value }

        fun lightBlobs(value: List<Rectangle>) = apply { lightBlobs = value }

        fun overExposureValue(value: Double) = apply { overExposureValue = value }

        fun outOfFocusValue(value: Double) = apply { outOfFocusValue = value }

        fun underExposureValue(value: Double) = apply { underExposureValue = value }

        /**
         * The require checks give readable messages; requireNotNull is still needed below because
         * the fields are mutable vars and cannot be smart-cast.
         */
        fun build(): SpatialDetectionResult {
            require(null != candidate) { "The candidate argument is null." }
            require(null != geometricAnalysis) { "The geometric analysis argument is null." }
            require(null != request) { "Can't return result without request." }

            return SpatialDetectionResult(
                cameraFlashes,
                requireNotNull(candidate),
                candidates,
                requireNotNull(geometricAnalysis),
                lightBlobs,
                outOfFocusValue,
                overExposureValue,
                requireNotNull(request),
                underExposureValue,
            )
        }

        /**
         * Copies only the flash, blob and score fields; candidate, candidates, geometricAnalysis
         * and request must still be set before build(). Setter calls made after this one replace
         * the copied values.
         */
        fun intermediateDetectionResult(
            intermediateDetectionResult: IntermediateDetectionResult,
        ) =  apply {
            cameraFlashes(intermediateDetectionResult.cameraFlashes)
            lightBlobs(intermediateDetectionResult.lightBlobs)
            overExposureValue(intermediateDetectionResult.overExposureValue)
            outOfFocusValue(intermediateDetectionResult.outOfFocusValue)
            underExposureValue(intermediateDetectionResult.underExposureValue)
        }
    }

    /**
     * Strict comparison: a score of 0.74 is underexposed, while 0.75 or the unset infinity is not.
     * The result is false whenever detection is disabled in the request.
     */
    val underExposed = run {
        request.imageAnalysis.underExposureDetectionEnabled && underExposureValue < 0.75
    }

    val overExposed = run {
        // Inclusive comparison: a score of exactly 0.6 counts as overexposed.
        request.imageAnalysis.overExposureDetectionEnabled && overExposureValue >= 0.6
    }

    val outOfFocus = run {
        // The threshold comes from the request, and a score equal to it is not out of focus; with
        // the unset infinity, this flag is always false.
        request.imageAnalysis.outOfFocusDetectionEnabled &&
            outOfFocusValue < request.imageAnalysis.outOfFocusThreshold
    }

    val cameraFlashDetected = run {
        // Set whenever at least one flash rectangle was supplied, regardless of the request's
        // settings.
        cameraFlashes.isNotEmpty()
    }

    val lightBlobDetected = run {
        lightBlobs.isNotEmpty()
    }
}
