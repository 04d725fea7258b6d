/*
 * Builds three kinds of face detector from a chain of factories and wraps each one in a
 * GuardedDetector. The constructor defaults build on each other: the configuration provider comes
 * from the resources database, the spatial factory from that provider, and the sequence factory
 * from the spatial factory. Replacing an earlier argument therefore also changes the later
 * defaults, unless those are passed in too. The single-frame analyzer uses only the spatial
 * factory. Both sequence detectors go through the sequence factory with a new frame counter.
 */
package com.zenratro.detect.obj.face

import android.content.Context
import app.spatial.SpatialAnalysisFactory as DefaultSequenceFaceDetectorFactory
import app.spatial.SpatialAnalysisFactoryContract as SequenceFaceDetectorFactory
import androidx.annotation.Keep
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.resource.database.IBlockingResourcesDatabase
import detect.GuardedDetector
import detection.ConfigurationProvider
import detection.FaceConfigurationProvider
import spatialdetection.DefaultSpatialFaceDetectorFactory
import spatialdetection.SpatialFaceDetectorFactory
import util.CounterFactory
import util.DefaultCounterFactory

/**
 * Default implementation of the [FaceDetectorFactory] interface.
 */
@Keep
class DefaultFaceDetectorFactory @JvmOverloads constructor(private val context: Context,
    private val resourcesDatabase: IBlockingResourcesDatabase,
    private val objectConfigurationProvider: ConfigurationProvider = FaceConfigurationProvider(
        resourcesDatabase
    ),
    private val fpsCalculatorFactory: CounterFactory = DefaultCounterFactory(),
    private val spatialFaceDetectorFactory: SpatialFaceDetectorFactory = DefaultSpatialFaceDetectorFactory(
        objectConfigurationProvider
    ),
    private val sequenceFaceDetectorFactory: SequenceFaceDetectorFactory = DefaultSequenceFaceDetectorFactory(
        spatialFaceDetectorFactory
    )
) : FaceDetectorFactory {
    override fun createImageFaceAnalyzer(context: Context): ObjectDetector<SpatialDetectionResult> {
        // The detector is built with this method's context parameter, not the context held by the
        // constructor.
        val spatialObjectDetector = spatialFaceDetectorFactory.create(context)
        val objectDetector = ObjectDetector.create(spatialObjectDetector)
        return GuardedDetector(objectDetector)
    }

    override fun createImageFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult> {
        // A counter is requested on every call rather than kept in a field, so each detector gets
        // its own counter object from the factory.
        val fpsCalculator = fpsCalculatorFactory.create()
        val objectDetector = sequenceFaceDetectorFactory.createAnalysis(context, fpsCalculator)
        val sequentialObjectDetector = ObjectDetector.create(objectDetector)
        return GuardedDetector(sequentialObjectDetector)
    }

    override fun createVideoFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        // Same steps as createImageFaceDetector, except that the sequence factory's
        // createLightAnalysis is called instead of createAnalysis.
        val objectDetector = sequenceFaceDetectorFactory.createLightAnalysis(context, fpsCalculator)
        val sequentialObjectDetector = ObjectDetector.create(objectDetector)
        return GuardedDetector(sequentialObjectDetector)
    }
}
