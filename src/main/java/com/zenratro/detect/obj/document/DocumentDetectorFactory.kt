package com.zenratro.detect.obj.document

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult

/**
 * Interface used to define the methods needed to create document detectors/analyzers for both image
 * and video processing environments.
 */

@Keep
interface DocumentDetectorFactory{

    /**
     * Creates a specialized detector for any type of document.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createAnyDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult>

    /**
     * Creates a specialized analyzer for any type of document.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createAnyDocumentAnalyzer(context : Context):ObjectDetector<SequentialDetectionResult>


    /**
     * Creates a specialized detector for image document capture support.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createImageDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult>

    /**
     * Creates a specialized analyzer for image document information extraction.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createImageDocumentAnalyzer(context : Context):ObjectDetector<SequentialDetectionResult>

    /**
     * Creates a specialized  detector for video document capture support.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createVideoDocumentDetector(context: Context) : ObjectDetector<SequentialDetectionResult>

    /**
     * Creates a specialized  analyzer for document information extraction.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createSmartDocumentAnalyzer(context : Context):ObjectDetector<SequentialDetectionResult>

    /**
     * Creates a specialized detector for passport images.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createPassportDetector(context: Context):ObjectDetector<SpatialDetectionResult>

    /**
     * Creates a specialized analyzer for passport information extraction.
     *
     * @param context the context of application
     *
     * @return an ObjectDetector instance, wrapping the real detector.
     *
     */
    fun createPassportAnalyzer(context:Context):ObjectDetector<SequentialDetectionResult>
}
