package spatialdetection

import android.content.Context
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialEngine
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import detection.ConfigurationProvider

/**
 * Each face detector is a cascade detector on the face configuration (its cascade file and search
 * sizes), made by this device's spatial detector factory.
 */
class DefaultSpatialFaceDetectorFactory(
    private val configurationProvider: ConfigurationProvider,
    private val spatialObjectDetectorFactory: SpatialObjectDetectorFactory = SpatialEngine.detectorFactory()
) : SpatialFaceDetectorFactory {
    override fun create(context: Context): SpatialObjectDetector =
        spatialObjectDetectorFactory.createCascadeSpatialObjectDetector(context, configurationProvider.get())
}
