/*
 * Stand-in for the document capture SDK's native detection engine. The spatial detectors
 * (com.zenratro.detect.spatial.bridge's rectangle, passport, template and cascade detectors) run it
 * through JNI in the SDK's native libraries (detector.*DetectorLibs: c++_shared, opencv_world,
 * ImageAnalyzer, ...), which no served package holds and which can't be loaded here. Where they can
 * be loaded the capture takes the real detectors; else this engine's: its cascade detector (the
 * face's) is OpenCV's cascade classifier (CascadeEngine.kt), and its template, passport and
 * rectangle detectors find nothing in a frame (an empty candidate, no light blobs, nothing out of
 * focus), so that the project's capture code runs, no more.
 */
package com.zenratro.detect.spatial.bridge

import android.content.Context
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.math.geometry.Vector2
import detection.DetectionConfiguration
import detector.RectangleDetectorLibs
import spatial.analysis.ReferenceAnalysisBuilder

object SpatialEngine {
    /** The spatial detector factory of this device: the SDK's native one when its libraries load. */
    @JvmStatic
    fun detectorFactory(): SpatialObjectDetectorFactory =
        if (librariesLoad()) DefaultSpatialObjectDetectorFactory() else StandInFactory

    private fun librariesLoad(): Boolean = try {
        RectangleDetectorLibs.nativeLibraries.forEach { System.loadLibrary(it) }
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    private object StandInDetector : SpatialObjectDetector {
        override fun initialize() = true

        override fun finish() = true

        override fun request(request: Request): SpatialDetectionResult = SpatialDetectionResult.createEmptyResult(request)
    }

    private object StandInFactory : SpatialObjectDetectorFactory {
        override fun createTemplateSpatialObjectDetector(context: Context?, configuration: DetectionConfiguration?): SpatialObjectDetector = StandInDetector

        override fun createPassportSpatialObjectDetector(context: Context?, configuration: DetectionConfiguration?): SpatialObjectDetector = StandInDetector

        override fun createCascadeSpatialObjectDetector(context: Context?, configuration: DetectionConfiguration?): SpatialObjectDetector {
            val detection = requireNotNull(configuration) { "The configuration parameter is required." }
            require(!detection.cascadeFile.isNullOrEmpty()) { "Cascade file ${detection.cascadePath} has no contents." }
            return CascadeEngineDetector(ReferenceAnalysisBuilder(), CascadeSpatialObjectDetector.Configuration(
                Vector2(detection.minDivisorWidth, detection.minDivisorHeight),
                Vector2(detection.maxDivisorWidth, detection.maxDivisorHeight),
                detection.scale, detection.neighbours, detection.cascadeFile,
                detection.xTransformationFactor, detection.yTransformationFactor,
                detection.widthTransformationFactor, detection.heightTransformationFactor))
        }

        override fun createRectangleSpatialObjectDetector(context: Context?, configuration: DetectionConfiguration?): SpatialObjectDetector = StandInDetector
    }
}
