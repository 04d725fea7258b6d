package detector

import spatial.analysis.AnalysisBuilder
import com.zenratro.detect.DetectionRequestException
import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.ImageAnalysis
import com.zenratro.detect.InitializeDetectorException
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.IntermediateDetectionResult
import com.zenratro.graphics.Dimension
import com.zenratro.graphics.Frame
import com.zenratro.graphics.ImageEncoding
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import java.nio.ByteBuffer
import kotlin.reflect.jvm.jvmName
import kotlin.reflect.KClass

/**
 * Base implementation of the SpatialObjectDetector interface.
 *
 * <p>Detection is delegated to a native bridge whose calls are implemented by subclasses.</p>
 */
internal abstract class BaseSpatialDetector(
        internal val analysisBuilder: AnalysisBuilder
) : SpatialObjectDetector {

    /** Comparator used to select the best candidate. */
    private val resultComparator = AreaComparator()

    /** This detector bridge pointer. */
    protected var nativeHandle: Long = 0

    /** Builds and returns the SpatialDetectionResult. */
    private fun buildResult(
            request: Request,
            intermediateResult: IntermediateDetectionResult
    ): SpatialDetectionResult {
        // Candidates are sorted by ascending area, so first() is the smallest one. It is kept only
        // if it envelops minBoundary and lies within maxBoundary. An empty boundary skips its
        // test.
        val candidates = intermediateResult.candidates
        // Stays EMPTY when there are no candidates or the smallest fails a boundary test. The full
        // candidate list is still reported.
        var candidate = Rectangle.EMPTY
        if (candidates.isNotEmpty()) {
            val maxBoundary = request.maxBoundary
            val minBoundary = request.minBoundary
            val rectangle = candidates.sortedWith(resultComparator).first()
            if (minBoundary.isEmpty || rectangle.envelops(minBoundary)) {
                if (maxBoundary.isEmpty || rectangle.within(maxBoundary)) {
                    candidate = rectangle
                }
            }
        }

        // The analysis compares the reference object, the chosen candidate and the viewport, even
        // when the candidate is EMPTY.
        val builder = analysisBuilder.setReference(request.referenceObject)
        builder.setDetected(candidate)
        builder.setTarget(request.viewport)
        val geometricAnalysis = builder.build()
        return SpatialDetectionResult.Builder()
                .geometricAnalysis(geometricAnalysis)
                .intermediateDetectionResult(intermediateResult)
                .request(request)
                .candidate(candidate)
                .candidates(candidates)
                .build()
    }

    /**
     * The handle is replaced by what the bridge returns. If that is 0, initialize() can run again,
     * and request() fails its check.
     */
    override fun finish(): Boolean {
        check(nativeHandle != 0L) { "This objectDetector was not initialized." }
        try {
            val nativeLibraries = emptyArray<String>()
            val objects = emptyArray<String>()
            // Empty name arrays are passed because the bridge was already given the names at
            // initialize().
            nativeHandle = bridgeFinish(nativeHandle, nativeLibraries, objects)
        } catch (exception: Exception) {
            throw FinishDetectorException(exception)
        }
        return true
    }

    /**
     * Finishes the detector bridge and returns the new pointer value.
     *
     * @param[nativeHandle] The pointer to the detector bridge.
     * @param[nativeLibraries] The JVM names of the classes used.
     * @param[objects] The names of the class members used.
     * @return The new pointer to the detector bridge.
     */
    abstract fun bridgeFinish(
            nativeHandle: Long,
            nativeLibraries: Array<String>,
            objects: Array<String>
    ): Long

    override fun initialize(): Boolean {
        // A non-zero handle marks a live bridge, so a second initialize without finish is
        // rejected.
        check(nativeHandle == 0L) { "This objectDetector has already been initialized." }
        val nativeLibraries = getNativeLibraryNames()
        val objects = getMemberNames()
        try {
            // Any bridge failure is wrapped, and the handle keeps its old value of 0.
            nativeHandle = bridgeInitialize(nativeLibraries, objects)
        } catch (exception: Exception) {
            throw InitializeDetectorException(exception)
        }
        return true
    }

    /**
     * Starts the detector bridge and returns a new pointer to it.
     *
     * @param[nativeLibraries] The JVM names of the classes used.
     * @param[objects] The names of the class members used.
     * @return The pointer to the detector bridge.
     */
    abstract fun bridgeInitialize(
            nativeLibraries: Array<String>,
            objects: Array<String>
    ): Long

    override fun request(request: Request): SpatialDetectionResult {
        check(nativeHandle != 0L) { "This objectDetector was not initialized." }
        // A direct buffer with at least one byte is required. A heap or zero-capacity buffer is
        // rejected before the bridge is called.
        require(request.frame.data.isDirect) { "The frame data must be a direct buffer." }
        require(request.frame.data.capacity() > 0) { "The frame data was empty." }

        try {
            val nativeLibraries = emptyArray<String>()
            val objects = emptyArray<String>()
            // The bridge fills this object, and it is then read by buildResult.
            val intermediateDetectionResult = IntermediateDetectionResult()
            bridgeRequest(
                    nativeLibraries,
                    objects,
                    nativeHandle,
                    request,
                    intermediateDetectionResult
            )
            return buildResult(request, intermediateDetectionResult)
        } catch (exception: Exception) {
            // This also wraps failures from buildResult, not only from the bridge.
            throw DetectionRequestException(exception)
        }
    }

    /**
     * Invokes the native layer to execute a detection.
     *
     * @param[nativeLibraries] The JVM names of the classes used.
     * @param[objects] The names of the class members used.
     * @param[nativeHandle] The pointer to the detector bridge.
     * @param[request] The detection request.
     * @param[intermediateResult] The object representing the object detected information.
     */
    abstract fun bridgeRequest(
            nativeLibraries: Array<String>,
            objects: Array<String>,
            nativeHandle: Long,
            request: Request,
            intermediateResult: IntermediateDetectionResult
    )

    /**
     * Compares rectangles by area, a missing rectangle counting as an area of zero.
     */
    class AreaComparator : Comparator<Rectangle?> {

        // A null rectangle counts as area 0.0, so it sorts before any non-empty one.
        override fun compare(rectangle: Rectangle?, otherRectangle: Rectangle?): Int {
            return (rectangle?.area() ?: 0.0).compareTo(otherRectangle?.area() ?: 0.0)
        }
    }

    companion object {

        /**
         * Returns the JVM names of the classes used to communicate with the native layer.
         *
         * @return The array of class names.
         */
        @JvmStatic
        fun getNativeLibraryNames(): Array<String> {
            val stringName = classToJvmName(String::class)
            val frameName = classToJvmName(Frame::class)
            val imageAnalysisName = classToJvmName(ImageAnalysis::class)
            val imageEncodingName = classToJvmName(ImageEncoding::class)
            val byteBufferName = classToJvmName(ByteBuffer::class)
            val dimensionName = classToJvmName(Dimension::class)
            val pointName = classToJvmName(Vector2::class)
            val rectangleName = classToJvmName(Rectangle::class)

            // The array holds 10 names in this order. The order differs from the order of the
            // locals above.
            return arrayOf(
                    stringName,
                    pointName,
                    rectangleName,
                    dimensionName,
                    byteBufferName,
                    frameName,
                    imageEncodingName,
                    imageAnalysisName,
                    classToJvmName(Request::class),
                    classToJvmName(IntermediateDetectionResult::class)
            )
        }

        /**
         * Returns an array with the names of the members of the classes used.
         *
         * @return The array of class member names.
         */
        @JvmStatic
        fun getMemberNames(): Array<String> {
            // Names are kept in insertion order with duplicates. For example, "x" and "y" appear
            // twice per rectangle block, and "dimensions" recurs. The list totals 60 entries, so
            // any insert shifts every later position.
            val classMembers = ArrayList<String>()

            classMembers.add("scale")
            classMembers.add("mirrored")
            classMembers.add("frame")
            classMembers.add("encoding")
            classMembers.add("code")
            classMembers.add("data")
            classMembers.add("dimensions")
            classMembers.add("width")
            classMembers.add("height")
            classMembers.add("orientation")

            // Each rectangle block follows its owning name: viewport, referenceObject,
            // maxBoundary, and later actualDetection.
            classMembers.add("viewport")

            addRectangleMembers(classMembers)

            classMembers.add("referenceObject")

            addRectangleMembers(classMembers)

            classMembers.add("maxBoundary")

            addRectangleMembers(classMembers)

            classMembers.add("imageAnalysis")

            classMembers.add("underExposureDetectionEnabled")
            classMembers.add("underExposureThreshold")

            classMembers.add("overExposureDetectionEnabled")
            classMembers.add("overExposureThreshold")

            classMembers.add("outOfFocusDetectionEnabled")

            classMembers.add("detectLightBlobs")
            classMembers.add("lightBlobMinArea")
            classMembers.add("lightBlobMaxArea")
            classMembers.add("lightBlobIntensity")

            classMembers.add("detectCameraFlash")
            classMembers.add("cameraFlashMinArea")
            classMembers.add("cameraFlashMaxArea")
            classMembers.add("cameraFlashIntensity")

            classMembers.add("isImageAnalysisEnabled")

            classMembers.add("actualDetection")
            addRectangleMembers(classMembers)

            classMembers.add("useCropAlgorithm")
            classMembers.add("putUnderExposureValue")
            classMembers.add("putOverExposureValue")
            classMembers.add("putOutOfFocusValue")
            classMembers.add("setCameraFlashes")
            classMembers.add("setCandidates")
            classMembers.add("setLightBlobs")
            return classMembers.toTypedArray()
        }

        /** Adds a Rectangle's members to the array of members. */
        fun addRectangleMembers(memberNames: ArrayList<String>) {
            memberNames.add("position")
            memberNames.add("x")
            memberNames.add("y")

            memberNames.add("dimensions")
            memberNames.add("x")
            memberNames.add("y")
        }

        /** Converts a KClass representing an object to the JVM type name. */
        fun classToJvmName(c: KClass<*>): String {
            // Dots become slashes, e.g. "java.nio.ByteBuffer" becomes "java/nio/ByteBuffer".
            // Nested classes keep their "$" separator.
            return c.jvmName.replace(".", "/")
        }
    }
}
