/*
 * Forwards initialize, request and finish straight to the wrapped SpatialObjectDetector, so
 * results and failures pass through untouched; the intelligence flag never changes after
 * construction and is false when built through ObjectDetector.create.
 */
package com.zenratro.detect.obj

import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector

class SpatialObjectDetectorAdapter(private val detector: SpatialObjectDetector, private val intelligent: Boolean) : ObjectDetector<SpatialDetectionResult> {
    override fun initialize(): Boolean {
        return detector.initialize()
    }

    override fun request(request: Request): SpatialDetectionResult {
        return detector.request(request)
    }

    override fun finish(): Boolean {
        return detector.finish()
    }

    override fun  isIntelligent() : Boolean{
        return intelligent
    }
}
