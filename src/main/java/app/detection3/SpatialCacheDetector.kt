package app.detection3

import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import detection.ConfigurationSet
import entities.Document2

/**
 * Object detector which uses the currently enabled static (template/cascade) or generic rectangle detectors
 * based on the detection configuration for the object detector.
 *
 * @property configurations Configuration set which determines the detectors to use
 * @property spatialDetectorFactory Factory used to create the necessary spatial detectors
 */
internal class SpatialCacheDetector(private val configurations: ConfigurationSet,
                                    private val spatialDetectorFactory: SpatialObjectDetectorFactory) : ObjectDetector<SpatialDetectionResult> {

    /**
     * Per identifier caches filled lazily in request and released only in finish.
     */
    private val cascadeDetectors = mutableMapOf<String, SpatialObjectDetector>()
    private val templateDetectors = mutableMapOf<String, SpatialObjectDetector>()
    /**
     * Passport and rectangle detectors are created eagerly with null arguments and serve every
     * identifier.
     */
    private val passportDetector = spatialDetectorFactory.createPassportSpatialObjectDetector(
            null, null)
    private val rectangleDetector = spatialDetectorFactory.createRectangleSpatialObjectDetector(
            null, null)

    override fun isIntelligent(): Boolean {
        return false
    }

    /**
     * Cached cascade and template detectors are not initialized here; each is initialized when it
     * is first created in request.
     */
    override fun initialize(): Boolean {
        rectangleDetector.initialize()
        passportDetector.initialize()
        return true
    }

    override fun finish(): Boolean {
        rectangleDetector.finish()
        passportDetector.finish()

        // Every cached detector is finished and the maps are cleared, so later requests create
        // fresh detectors.
        for(cached in cascadeDetectors) {
            cached.value.finish()
        }
        cascadeDetectors.clear()

        for(cached in templateDetectors) {
            cached.value.finish()
        }
        templateDetectors.clear()

        return true
    }

    override fun request(request: Request): SpatialDetectionResult {
        // Unlike the sequential detectors there is no identifier check, so an empty collection
        // throws from first().
        val mainIdentifier = request.objectIdentifierCollection.identifiers.first()
        val configuration = configurations.configurations[mainIdentifier]
        val overrideRequest = Request.Builder()
            .copyFrom(request)
            .build()
        var result: SpatialDetectionResult? = null

        // If no configuration is found, we automatically use the generic rectangle detector
        if(configuration == null) {
            result = rectangleDetector.request(overrideRequest)
        } else if(Document2.isPassport(mainIdentifier)) {
            result = passportDetector.request(overrideRequest)
        } else if(configuration.useRectangles) {
            result = rectangleDetector.request(overrideRequest)
        } else {
            // Cascade is tried before template; a null cascade result lets the template, and then
            // the rectangle detector, take over.
            if (configuration.hasCascadePath) {
                // Cascade detectors are created lazily and cached per object identifier
                if(!cascadeDetectors.containsKey(mainIdentifier)) {
                    val detector = spatialDetectorFactory.createCascadeSpatialObjectDetector(null, configuration)
                    detector.initialize()
                    cascadeDetectors[mainIdentifier] = detector
                }

                // The entry was just ensured above, so requireNotNull only turns a missing value
                // into an exception.
                result = requireNotNull(cascadeDetectors[mainIdentifier]).request(overrideRequest)
            }

            if(result == null && configuration.hasTemplate) {
                // Template detectors are created lazily and cached per object identifier
                if(!templateDetectors.containsKey(mainIdentifier)) {
                    val detector = spatialDetectorFactory.createTemplateSpatialObjectDetector(null, configuration)
                    detector.initialize()
                    templateDetectors[mainIdentifier] = detector
                }

                result = requireNotNull(templateDetectors[mainIdentifier]).request(overrideRequest)
            }

            // No result, fall back to the generic rectangle detector
            if(result == null) {
                // Final fallback, so the returned result is never null when the rectangle detector
                // returns a result.
                result = rectangleDetector.request(overrideRequest)
            }
        }

        return result
    }
}
