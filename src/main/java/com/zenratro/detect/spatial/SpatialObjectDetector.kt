package com.zenratro.detect.spatial

import androidx.annotation.Keep
import com.zenratro.detect.Request

/**
 * Public API for objects that produce a [SpatialDetectionResult] for a [Request].
 */
@Keep
interface SpatialObjectDetector {
    /**
     * The Boolean return reports the outcome of setup.
     */
    fun initialize(): Boolean

    fun finish(): Boolean

    /**
     * Produces one result per request.
     */
    fun request(request: Request): SpatialDetectionResult
}
