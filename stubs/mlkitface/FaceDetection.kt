/*
 * Stand-in for ML Kit's face detection client (com.google.mlkit:face-detection, not served): the
 * client that FaceDetection.getClient makes finds the faces of an image with OpenCV's own cascades
 * from the served JavaCPP build (org.bytedeco:opencv), as stubs/spatialengine does. The face box is
 * haarcascade_frontalface_alt2's; its smiling probability, when classification is asked for, grows
 * with the count of haarcascade_smile's raw hits in the lower half of the face (none: 0). Faces
 * narrower than the options' minimum face size are left out (the cascade's box holds the inner face,
 * about half of the head's width). Contours, landmarks and tracking ids are not computed.
 */
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import org.bytedeco.javacpp.BytePointer
import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.global.opencv_core.CV_8UC1
import org.bytedeco.opencv.global.opencv_core.ROTATE_180
import org.bytedeco.opencv.global.opencv_core.ROTATE_90_CLOCKWISE
import org.bytedeco.opencv.global.opencv_core.ROTATE_90_COUNTERCLOCKWISE
import org.bytedeco.opencv.global.opencv_core.rotate
import org.bytedeco.opencv.opencv_core.FileStorage
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.Rect
import org.bytedeco.opencv.opencv_core.RectVector
import org.bytedeco.opencv.opencv_core.Size
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetectorOptions private constructor(
    val classificationMode: Int,
    val contourMode: Int,
    val landmarkMode: Int,
    val trackingEnabled: Boolean,
    val minFaceSize: Float,
) {
    class Builder {
        private var classificationMode = CLASSIFICATION_MODE_NONE
        private var contourMode = CONTOUR_MODE_NONE
        private var landmarkMode = LANDMARK_MODE_NONE
        private var trackingEnabled = false
        private var minFaceSize = 0.1f

        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun setContourMode(mode: Int) = apply { contourMode = mode }
        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun enableTracking() = apply { trackingEnabled = true }
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun build() = FaceDetectorOptions(classificationMode, contourMode, landmarkMode, trackingEnabled, minFaceSize)
    }

    companion object {
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}

class FaceDetector internal constructor(private val options: FaceDetectorOptions) : Closeable {
    private val faces = cascade("haarcascade_frontalface_alt2.xml")
    private val smiles = cascade("haarcascade_smile.xml")

    /** The image's faces, largest first, as a finished task (or its failure). */
    fun process(image: InputImage): Task<List<Face>> = try {
        Tasks.forResult(detect(uprightGray(image)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun close() {
        faces.close()
        smiles.close()
    }

    private fun detect(gray: Mat): List<Face> {
        val found = RectVector()
        val minWidth = (gray.cols() * options.minFaceSize / 2).toInt()
        synchronized(this) { faces.detectMultiScale(gray, found, 1.1, 3, 0, Size(minWidth, minWidth), Size()) }
        return (0 until found.size().toInt()).map { found.get(it.toLong()) }.sortedByDescending { it.width() }.map {
            val smiling = if (options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL) smiling(gray, it) else null
            Face(android.graphics.Rect(it.x(), it.y(), it.x() + it.width(), it.y() + it.height()), smilingProbability = smiling)
        }
    }

    /** The raw smile hits (no neighbours asked) of the face's lower half, n, as n / (n + 50). */
    private fun smiling(gray: Mat, face: Rect): Float {
        val mouth = Mat(gray, Rect(face.x(), face.y() + face.height() / 2, face.width(), face.height() / 2))
        val hits = RectVector()
        synchronized(this) { smiles.detectMultiScale(mouth, hits, 1.1, 0, 0, Size(face.width() / 4, face.height() / 8), Size()) }
        val count = hits.size().toFloat()
        return count / (count + 50f)
    }

    /** The image's luminance (the first plane of NV21 and YV12), turned upright by its rotation. */
    private fun uprightGray(image: InputImage): Mat {
        require(image.format == InputImage.IMAGE_FORMAT_NV21 || image.format == InputImage.IMAGE_FORMAT_YV12) { "Only NV21 and YV12 images are read." }
        val bytes = ByteArray(image.width * image.height)
        requireNotNull(image.byteBuffer).duplicate().apply { rewind() }.get(bytes)
        val gray = Mat(image.height, image.width, CV_8UC1, BytePointer(*bytes))
        val turn = when (image.rotationDegrees) {
            90 -> ROTATE_90_CLOCKWISE
            180 -> ROTATE_180
            270 -> ROTATE_90_COUNTERCLOCKWISE
            else -> return gray
        }
        return Mat().also { rotate(gray, it, turn) }
    }

    private fun cascade(name: String) = CascadeClassifier().also { classifier ->
        val xml = CascadeClassifier::class.java.getResourceAsStream("/org/bytedeco/opencv/${Loader.getPlatform()}/share/opencv4/haarcascades/$name")!!
            .use { it.readBytes().decodeToString() }
        val storage = FileStorage(xml, FileStorage.READ or FileStorage.MEMORY)
        try {
            require(classifier.read(storage.getFirstTopLevelNode())) { "The cascade $name can't be read." }
        } finally {
            storage.close()
        }
    }
}
