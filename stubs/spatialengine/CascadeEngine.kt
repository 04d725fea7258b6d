/*
 * Stand-in for the document capture SDK's native cascade detector (CascadeSpatialObjectDetector's
 * bridge into its CascadeDetector libraries on opencv_world, not served): the same bridge calls,
 * done by OpenCV's own cascade classifier from the served JavaCPP build (org.bytedeco:opencv). It
 * loads the configuration's cascade file, searches the request's frame (upright by its orientation)
 * for objects between the frame's size over the maximum and the minimum dimension factors, and
 * hands back each one moved and sized by the transformation factors as the candidates.
 */
package com.zenratro.detect.spatial.bridge

import com.zenratro.detect.Request
import com.zenratro.graphics.ImageEncoding
import detector.BaseSpatialDetector
import org.bytedeco.javacpp.BytePointer
import org.bytedeco.opencv.global.opencv_core.CV_8UC
import org.bytedeco.opencv.global.opencv_core.ROTATE_180
import org.bytedeco.opencv.global.opencv_core.ROTATE_90_CLOCKWISE
import org.bytedeco.opencv.global.opencv_core.ROTATE_90_COUNTERCLOCKWISE
import org.bytedeco.opencv.global.opencv_core.rotate
import org.bytedeco.opencv.global.opencv_imgproc.COLOR_BGR2GRAY
import org.bytedeco.opencv.global.opencv_imgproc.COLOR_BGRA2GRAY
import org.bytedeco.opencv.global.opencv_imgproc.COLOR_RGB2GRAY
import org.bytedeco.opencv.global.opencv_imgproc.COLOR_RGBA2GRAY
import org.bytedeco.opencv.global.opencv_imgproc.cvtColor
import org.bytedeco.opencv.opencv_core.FileStorage
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.RectVector
import org.bytedeco.opencv.opencv_core.Size
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier
import spatial.analysis.AnalysisBuilder

internal class CascadeEngineDetector(
    analysisBuilder: AnalysisBuilder,
    private val configuration: CascadeSpatialObjectDetector.Configuration
) : BaseSpatialDetector(analysisBuilder) {
    private var classifier: CascadeClassifier? = null

    override fun bridgeInitialize(nativeLibraries: Array<String>, objects: Array<String>): Long {
        val loaded = CascadeClassifier()
        val storage = FileStorage(configuration.cascadeFile, FileStorage.READ or FileStorage.MEMORY)
        try {
            require(loaded.read(storage.getFirstTopLevelNode())) { "The cascade file can't be read." }
        } finally {
            storage.close()
        }
        classifier = loaded
        return loaded.address()
    }

    override fun bridgeFinish(nativeHandle: Long, nativeLibraries: Array<String>, objects: Array<String>): Long {
        classifier?.close()
        classifier = null
        return 0
    }

    override fun bridgeRequest(
        nativeLibraries: Array<String>,
        objects: Array<String>,
        nativeHandle: Long,
        request: Request,
        intermediateResult: IntermediateDetectionResult
    ) {
        val gray = uprightGray(request)
        val width = gray.cols()
        val height = gray.rows()
        val found = RectVector()
        requireNotNull(classifier).detectMultiScale(
            gray, found, configuration.scale, configuration.neighbors, 0,
            Size((width / configuration.minDimensionFactor.x).toInt(), (height / configuration.minDimensionFactor.y).toInt()),
            Size((width / configuration.maxDimensionFactor.x).toInt(), (height / configuration.maxDimensionFactor.y).toInt())
        )
        val candidates = IntArray(found.size().toInt() * 4)
        for (i in 0 until found.size().toInt()) {
            val rect = found.get(i.toLong())
            candidates[i * 4] = (rect.x() + rect.width() * configuration.xTransformationFactor).toInt()
            candidates[i * 4 + 1] = (rect.y() + rect.height() * configuration.yTransformationFactor).toInt()
            candidates[i * 4 + 2] = (rect.width() * configuration.widthTransformationFactor).toInt()
            candidates[i * 4 + 3] = (rect.height() * configuration.heightTransformationFactor).toInt()
        }
        intermediateResult.setCandidates(candidates)
    }

    /** The frame's luminance, turned by its orientation so that the objects stand upright. */
    private fun uprightGray(request: Request): Mat {
        val frame = request.frame
        val width = frame.dimensions.width
        val height = frame.dimensions.height
        val data = BytePointer(frame.data)
        val channels = if (frame.encoding == ImageEncoding.YUV) 1 else maxOf(1, frame.data.limit() / (width * height))
        val image = Mat(height, width, CV_8UC(channels), data)
        val gray = Mat()
        when {
            channels == 1 -> image.copyTo(gray)
            frame.encoding == ImageEncoding.BGR || frame.encoding == ImageEncoding.BGRA ->
                cvtColor(image, gray, if (channels == 4) COLOR_BGRA2GRAY else COLOR_BGR2GRAY)
            else -> cvtColor(image, gray, if (channels == 4) COLOR_RGBA2GRAY else COLOR_RGB2GRAY)
        }
        val turn = when (frame.orientation) {
            90 -> ROTATE_90_CLOCKWISE
            180 -> ROTATE_180
            270 -> ROTATE_90_COUNTERCLOCKWISE
            else -> return gray
        }
        return Mat().also { rotate(gray, it, turn) }
    }
}
