/*
 * Adapts a SequentialDetector to ObjectDetector typed as SequentialDetectionResult by forwarding
 * initialize, request and finish unchanged, return values included; isIntelligent only reports the
 * flag fixed at construction, which ObjectDetector.create sets to false.
 */
package com.zenratro.detect.obj

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import detection2.SequentialDetector

class SequentialObjectDetectorAdapter(private val sequentialDetector: SequentialDetector, private val intelligent: Boolean) :
    ObjectDetector<SequentialDetectionResult> {
    override fun initialize(): Boolean {
        return sequentialDetector.initialize()
    }

    override fun request(request: Request): SequentialDetectionResult {
        return sequentialDetector.request(request)
    }

    override fun finish(): Boolean {
        return sequentialDetector.finish()
    }

    override fun  isIntelligent() : Boolean{
        return intelligent
    }
}
