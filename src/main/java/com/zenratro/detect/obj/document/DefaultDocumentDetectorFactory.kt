/*
 * Builds the document detectors and analyzers that DocumentDetectorFactory asks for, from a
 * capture type and side, a resources database, a logger and a list of document identifiers. Unless
 * overridden, the configuration provider is built from type, side and database, and the default
 * DetectorFactory receives that same provider, the spatial factory and the logger, so replacing
 * the provider also changes the default sequence factory; @JvmOverloads exposes these trailing
 * defaults to Java as overloads. Each of the eight create methods wraps its detector in
 * GuardedDetector before returning it.
 */
package com.zenratro.detect.obj.document

import android.content.Context
import androidx.annotation.Keep
import entities.CaptureSide
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.bridge.DefaultSpatialObjectDetectorFactory
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.log.ILibraryLogger
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.vdlibraryimageprocessing.CaptureType
import detect.GuardedDetector
import detection.ConfigurationProvider
import detection.DocumentConfigurationProvider
import app.detection3.ConfigurableDetector
import app.detection3.FixedIntelligenceDetector
import app.detection3.PassportRectangleDetector
import app.detection3.SequentialCaptureDetector
import app.detection3.SpatialCacheDetector
import app.detect.DetectorFactory
import app.detect.DetectorFactory2
import util.CounterFactory
import util.DefaultCounterFactory

/**
 * Default implementation of [DocumentDetectorFactory] interface
 *
 * @property captureType capture type to use
 * @property captureSide Desired side of the document to detect
 * @property resourcesDatabase Database of documents of interest
 * @param logger Logger passed to the sequence detector factory
 * @property objectIdentifiers List of documents of interest, used to retrieve their configurations
 **/

@Keep
class DefaultDocumentDetectorFactory @JvmOverloads constructor(
    private val captureType: CaptureType,
    private val captureSide: CaptureSide,
    private val resourcesDatabase: IBlockingResourcesDatabase,
    private val logger: ILibraryLogger,
    private val objectIdentifiers: List<String>,

    private val objectConfigurationProvider: ConfigurationProvider =
        DocumentConfigurationProvider(
            captureType,
            captureSide,
            resourcesDatabase
        ),

    private val fpsCalculatorFactory: CounterFactory = DefaultCounterFactory(),
    private val spatialObjectDetectorFactory: SpatialObjectDetectorFactory = DefaultSpatialObjectDetectorFactory(),
    private val sequenceDocumentDetectorFactory: DetectorFactory2 = DetectorFactory(
        objectConfigurationProvider,
        spatialObjectDetectorFactory,
        logger
    )

) : DocumentDetectorFactory {

    /**
     * Builds all four document sequences and the configurations for every identifier in
     * objectIdentifiers, then hands them with capture type and side to SequentialCaptureDetector.
     */
    override fun createSmartDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        // One counter per call: every sequence created below receives this same instance.
        val fpsCalculator = fpsCalculatorFactory.create()
        val idCardSequence = sequenceDocumentDetectorFactory.createIdCardSequence(context,fpsCalculator)
        val passportSequence = sequenceDocumentDetectorFactory.createPassportSequence(context,fpsCalculator)
        val residenceSequence = sequenceDocumentDetectorFactory.createResidenceSequence(context,fpsCalculator)
        val drivingLicenseSequence = sequenceDocumentDetectorFactory.createDrivingLicenseSequence(context,fpsCalculator)
        // Configurations are fetched from the provider on every call rather than stored in the
        // factory.
        val sequentialConfigurations = objectConfigurationProvider.getConfigurations(objectIdentifiers)

        return GuardedDetector(
            SequentialCaptureDetector(
                captureType,
                captureSide,
                sequentialConfigurations,
                idCardSequence,
                passportSequence,
                residenceSequence,
                drivingLicenseSequence
            )
        )
    }


    /**
     * Wraps only the id-card sequence, passing true as the last argument to
     * FixedIntelligenceDetector, where createPassportAnalyzer passes false.
     */
    override fun createVideoDocumentDetector(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val detector =  sequenceDocumentDetectorFactory.createIdCardSequence(context, fpsCalculator)
        return GuardedDetector(FixedIntelligenceDetector(detector,captureSide,captureType,true))
    }

    /**
     * No configurations, capture type or side are passed here; only two sequences sharing one
     * counter are combined.
     */
    override fun createAnyDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val residenceDetector = sequenceDocumentDetectorFactory.createResidenceSequence(context, fpsCalculator)
        val drivingLicenseDetector = sequenceDocumentDetectorFactory.createDrivingLicenseSequence(context,fpsCalculator)
        return GuardedDetector(PassportRectangleDetector(residenceDetector,drivingLicenseDetector))
    }

    /**
     * The rectangle detector is created with null as its second argument, and
     * ObjectDetector.create marks its adapter as not intelligent.
     */
    override fun createAnyDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult> {
        val anyDocumentDetector = spatialObjectDetectorFactory.createRectangleSpatialObjectDetector(context, null)
        return GuardedDetector(ObjectDetector.create(anyDocumentDetector))
    }

    /**
     * Same four sequences, shared counter and configuration lookup as createSmartDocumentAnalyzer;
     * only the combining detector differs.
     */
    override fun createImageDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val idCardSequence = sequenceDocumentDetectorFactory.createIdCardSequence(context, fpsCalculator)
        val passportSequence = sequenceDocumentDetectorFactory.createPassportSequence(context, fpsCalculator)
        val residenceSequence = sequenceDocumentDetectorFactory.createResidenceSequence(context, fpsCalculator)
        val drivingLicenseSequence = sequenceDocumentDetectorFactory.createDrivingLicenseSequence(context, fpsCalculator)
        val sequentialConfigurations = objectConfigurationProvider.getConfigurations(this.objectIdentifiers)

        return GuardedDetector(
            ConfigurableDetector(
                captureType,
                captureSide,
                sequentialConfigurations,
                idCardSequence,
                passportSequence,
                residenceSequence,
                drivingLicenseSequence
            ))
    }

    /**
     * Builds a single sequence on its own counter and wraps it with false as the last
     * FixedIntelligenceDetector argument.
     */
    override fun createPassportAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult> {
        val fpsCalculator = fpsCalculatorFactory.create()
        val residenceSequence = sequenceDocumentDetectorFactory.createResidenceSequence(context, fpsCalculator)
        return GuardedDetector(FixedIntelligenceDetector(residenceSequence,captureSide,captureType,false))
    }

    /**
     * context is unused: SpatialCacheDetector receives the configurations for objectIdentifiers
     * and the spatial factory itself, not a detector built here.
     */
    override fun createImageDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult> {
        return GuardedDetector(
                SpatialCacheDetector(
                    objectConfigurationProvider.getConfigurations(this.objectIdentifiers),
                    this.spatialObjectDetectorFactory
                )
        )
    }

    /**
     * context is ignored and both factory arguments are null; the result is wrapped as not
     * intelligent before GuardedDetector wraps it again.
     */
    override fun createPassportDetector(context: Context): ObjectDetector<SpatialDetectionResult> {
        return GuardedDetector(ObjectDetector.create(spatialObjectDetectorFactory.createPassportSpatialObjectDetector(null, null)))
    }
}
