package com.zenratro.detect.obj.face

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult

/**
 * Represents a specialized factory for the ObjectDetector implementations related to the
 * detection of faces.
 */
@Keep
interface FaceDetectorFactory {
    /**
     * Creates a SpatialObjectDetector implementation to analyze a frame.
     */
    fun createImageFaceAnalyzer(context: Context): ObjectDetector<SpatialDetectionResult>

    /**
     * Creates a SequentialObjectDetector implementation to analyze a set of frames.
     */
    fun createImageFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult>

    /**
     * Creates a SequentialObjectDetector implementation to analyze a stream of frames.
     */
    fun createVideoFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult>
}
