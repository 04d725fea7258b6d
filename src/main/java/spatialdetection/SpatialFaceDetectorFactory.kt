package spatialdetection

import android.content.Context
import com.zenratro.detect.spatial.SpatialObjectDetector

/**
 * Makes the spatial detectors that find a face in one frame.
 */
interface SpatialFaceDetectorFactory {
    fun create(context: Context): SpatialObjectDetector
}
