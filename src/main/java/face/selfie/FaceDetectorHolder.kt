/*
 * Builds one ML Kit face detector per instance, with classification, contours, landmarks and
 * tracking enabled, for subclasses to run. delegate must be set before their callbacks read it.
 */
package face.selfie

import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

internal abstract class FaceDetectorHolder
{
    val faceDetector : FaceDetector

    lateinit var delegate : FaceDelegate

    init
    {
        // Faces whose head width is under 0.6 of the image width are not searched for.
        val options = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .enableTracking()
            .setMinFaceSize(0.6f)
            .build()
        faceDetector = FaceDetection.getClient(options)
    }
}
