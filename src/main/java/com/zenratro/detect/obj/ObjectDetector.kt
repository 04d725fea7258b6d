package com.zenratro.detect.obj

import androidx.annotation.Keep
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialObjectDetector
import detection2.SequentialDetector

/**
 * Interface used to define different common operations for object detection.
 * It provides two methods: initialize and finish that must be called to make the detection system ready to work or release all its resources respectively.
 * After initialize method has been executed, request method will be the one keeping the process of detection running,
 * producing the desired output.
 **/
@Keep
interface ObjectDetector<T>{

    /**
     * Returns whether the detector became ready; request should only be called after this has been
     * executed.
     */
    fun initialize(): Boolean

    fun request(request: Request): T

    fun finish(): Boolean

    /**
     * Fixed per instance by the adapters, so it reports a flag chosen at construction rather than
     * anything learned from the results.
     */
    fun isIntelligent() : Boolean

    companion object {

        // Wraps a spatial detector as a non-intelligent ObjectDetector
        fun create( spatialObjectDetector: SpatialObjectDetector) : SpatialObjectDetectorAdapter {
            // The flag is hard-wired to false, so every detector built through this helper reports
            // itself as non-intelligent.
            return SpatialObjectDetectorAdapter(spatialObjectDetector,false)
        }

        // Wraps a sequential detector as a non-intelligent ObjectDetector
        fun create(sequentialDetector: SequentialDetector): SequentialObjectDetectorAdapter =
            SequentialObjectDetectorAdapter(sequentialDetector, false)
    }
}
