package com.zenratro.detect

import androidx.annotation.Keep
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import detection.DetectionMode
import detection.ObjectIdentifierCollection

/**
 * A [Request] describes which kind of document has to be searched for in a single [frame],
 * and where.
 *
 * @property actualDetection defines an already detected area of the document.
 * @property analyze if `true` the [Request] is marked for analysis.
 * @property detectionMode indicates which kind of document (mode) will be searched for.
 * @property frame contains the data to search for the document in a single frame.
 * @property imageAnalysis defines the kind of image analyzers to run on the [frame] data.
 * @property maxBoundary marks the maximum boundary for the [actualDetection].
 * @property minBoundary marks the minimum boundary for the [actualDetection].
 * @property mirrored indicates whether the frame is mirrored.
 * @property objectIdentifierCollection the set of object identifiers to search.
 * @property referenceObject defines an already detected reference object in the [frame].
 * @property scale to increase/decrease dimensions.
 * @property tightness defines the tightness the detection should be adjusted to.
 * @property viewport is the area of the [frame] that is taken into account when analyzing the
 * [frame].
 * @property viewportFocusPoint is a point within the [viewport].
 */
@Keep
data class Request private constructor(
    val actualDetection: Rectangle,
    val analyze: Boolean,
    val detectionMode: DetectionMode,
    val frame: Frame,
    val imageAnalysis: ImageAnalysis,
    val maxBoundary: Rectangle,
    val minBoundary: Rectangle,
    val mirrored: Boolean,
    val objectIdentifierCollection: ObjectIdentifierCollection,
    val rectangleHelp: Boolean,
    val referenceObject: Rectangle,
    val scale: Double,
    val tightness: String,
    val useCropAlgorithm: Boolean,
    val viewport: Rectangle,
    val viewportFocusPoint: Vector2
) {

    /**
     * A [Request]'s [equals] implementation checks whether the provided [other] object is an
     * instance of [Request] and only when [true] compares the members one by one.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check skips the field-by-field comparison when both sides are the same
        // instance.
        if (this === other) return true
        // A Request only ever equals another Request. Because the check uses is, subclasses would
        // also match, but the private constructor and final data class rule those out.
        if (other !is Request) return false

        if (actualDetection != other.actualDetection) return false
        if (analyze != other.analyze) return false
        if (detectionMode != other.detectionMode) return false
        if (frame != other.frame) return false
        if (imageAnalysis != other.imageAnalysis) return false
        if (maxBoundary != other.maxBoundary) return false
        if (minBoundary != other.minBoundary) return false
        if (mirrored != other.mirrored) return false
        if (objectIdentifierCollection != other.objectIdentifierCollection) return false
        if (rectangleHelp != other.rectangleHelp) return false
        if (referenceObject != other.referenceObject) return false
        // Kotlin's compareTo on Double orders the raw values, so NaN equals NaN and 0.0 differs
        // from -0.0. This matches scale.hashCode(), which hashes the bit pattern, so equal
        // requests always get equal hashes. Comparing with != would break that pairing.
        if (scale.compareTo(other.scale) != 0) return false
        if (tightness != other.tightness) return false
        if (useCropAlgorithm != other.useCropAlgorithm) return false
        if (viewport != other.viewport) return false
        if (viewportFocusPoint != other.viewportFocusPoint) return false

        return true
    }

    /**
     * A [Request]'s [hashCode] combines the hash codes of all members in order, multiplying the
     * intermediate result by 31 before adding the next member. A [Boolean] member hashes to 1231
     * (`true`) or 1237 (`false`), a [Double] member to `(int)(bits ^ (bits >>> 32))`.
     */
    override fun hashCode(): Int {
        // actualDetection seeds the result without a multiplier, and each later member shifts the
        // earlier ones by a factor of 31.
        var result = actualDetection.hashCode()
        result = 31 * result + analyze.hashCode()
        result = 31 * result + detectionMode.hashCode()
        result = 31 * result + frame.hashCode()
        result = 31 * result + imageAnalysis.hashCode()
        result = 31 * result + maxBoundary.hashCode()
        result = 31 * result + minBoundary.hashCode()
        result = 31 * result + mirrored.hashCode()
        result = 31 * result + objectIdentifierCollection.hashCode()
        result = 31 * result + rectangleHelp.hashCode()
        result = 31 * result + referenceObject.hashCode()
        // Every member compared in equals is hashed here in the same order. A member added to one
        // function has to be added to the other, or equal requests can land in different hash
        // buckets.
        result = 31 * result + scale.hashCode()
        result = 31 * result + tightness.hashCode()
        result = 31 * result + useCropAlgorithm.hashCode()
        result = 31 * result + viewport.hashCode()
        result = 31 * result + viewportFocusPoint.hashCode()
        return result
    }

    /**
     * The [toString] function returns a [String] representation of all the members of the
     * [Request] object.
     */
    @Suppress("DefaultLocale")
    override fun toString(): String {
        // Each member prints through its own toString, so the frame and the collection appear here
        // in whatever form those classes produce. Logging a request can therefore be as costly as
        // printing its frame.
        return "Request(" +
                "actualDetection=$actualDetection, " +
                "analyze=$analyze, " +
                "detectionMode=$detectionMode, " +
                "frame=$frame, " +
                "imageAnalysis=$imageAnalysis, " +
                "maxBoundary=$maxBoundary, " +
                "minBoundary=$minBoundary, " +
                "mirrored=$mirrored, " +
                "objectIdentifierCollection=$objectIdentifierCollection, " +
                "rectangleHelp=$rectangleHelp, " +
                "referenceObject=$referenceObject, " +
                "scale=$scale, " +
                "tightness=$tightness, " +
                "useCropAlgorithm=$useCropAlgorithm, " +
                "viewport=$viewport, " +
                "viewportFocusPoint=$viewportFocusPoint" +
                ")"
    }

    /**
     * A [Request.Builder] collects the values that define a single frame detection request.
     * The [build] function requires at least a [frame] and object identifiers to be set.
     */
    @Keep
    data class Builder(
        private var actualDetection: Rectangle = Rectangle.EMPTY,
        private var analyze: Boolean = true,
        private var frame: Frame? = null,
        private var detectionMode: DetectionMode = DetectionMode.NONE,
        private var maxBoundary: Rectangle = Rectangle.EMPTY,
        private var minBoundary: Rectangle = Rectangle.EMPTY,
        private var mirrored: Boolean = false,
        private var viewport: Rectangle? = null,
        private var viewportFocusPoint: Vector2? = null,
        private var referenceObject: Rectangle? = null,
        private var scale: Double = 1.1,
        private var tightness: String = "loose",
        private var underExposureDetectionEnabled: Boolean = false,
        private var underExposureThreshold: Int = 35,
        private var overExposureDetectionEnabled: Boolean = false,
        private var overExposureThreshold: Int = 230,
        private var outOfFocusDetectionEnabled: Boolean = false,
        private var outOfFocusThreshold: Double = 600.0,
        private var detectLightBlobs: Boolean = false,
        private var lightBlobMinArea: Double = 2500.0,
        private var lightBlobMaxArea: Double = 250000.0,
        private var lightBlobIntensity: Double = 245.0,
        private var detectCameraFlash: Boolean = false,
        private var cameraFlashMinArea: Double = 225.0,
        private var cameraFlashMaxArea: Double = 90000.0,
        private var cameraFlashIntensity: Double = 245.0,
        private var rectangleHelp: Boolean = false,
        private var objectIdentifierCollection: ObjectIdentifierCollection? = null,
        private var objectIdentifiers: List<String>? = null,
        private var useCropAlgorithm: Boolean = false
    ) {

        /**
         * A [Builder] can be compared with another [Any] object if the latter is also a  [Builder]
         * in which case the [equals] closure checks every member one by one.
         */
        override fun equals(other: Any?): Boolean {
            // Builder equality covers every configurable field, including the separate image
            // analysis values that Request keeps inside ImageAnalysis. Two builders can therefore
            // differ while building equal requests, for example when one holds a list and the
            // other an equal collection.
            if (this === other) return true
            if (other !is Builder) return false

            if (actualDetection != other.actualDetection) return false
            if (analyze != other.analyze) return false
            if (frame != other.frame) return false
            if (detectionMode != other.detectionMode) return false
            if (maxBoundary != other.maxBoundary) return false
            if (minBoundary != other.minBoundary) return false
            if (mirrored != other.mirrored) return false
            if (viewport != other.viewport) return false
            if (viewportFocusPoint != other.viewportFocusPoint) return false
            if (referenceObject != other.referenceObject) return false
            // This uses compareTo for the same reason as in Request.equals: Double hashCode works
            // on bits, so NaN must equal NaN and 0.0 must differ from -0.0 for equals and hashCode
            // to agree. The same applies to every Double threshold and area compared below.
            if (scale.compareTo(other.scale) != 0) return false
            if (tightness != other.tightness) return false
            if (underExposureDetectionEnabled != other.underExposureDetectionEnabled) return false
            if (underExposureThreshold != other.underExposureThreshold) return false
            if (overExposureDetectionEnabled != other.overExposureDetectionEnabled) return false
            if (overExposureThreshold != other.overExposureThreshold) return false
            if (outOfFocusDetectionEnabled != other.outOfFocusDetectionEnabled) return false
            if (outOfFocusThreshold.compareTo(other.outOfFocusThreshold) != 0) return false
            if (detectLightBlobs != other.detectLightBlobs) return false
            if (lightBlobMinArea.compareTo(other.lightBlobMinArea) != 0) return false
            if (lightBlobMaxArea.compareTo(other.lightBlobMaxArea) != 0) return false
            if (lightBlobIntensity.compareTo(other.lightBlobIntensity) != 0) return false
            if (detectCameraFlash != other.detectCameraFlash) return false
            if (cameraFlashMinArea.compareTo(other.cameraFlashMinArea) != 0) return false
            if (cameraFlashMaxArea.compareTo(other.cameraFlashMaxArea) != 0) return false
            if (cameraFlashIntensity.compareTo(other.cameraFlashIntensity) != 0) return false
            if (rectangleHelp != other.rectangleHelp) return false
            if (objectIdentifierCollection != other.objectIdentifierCollection) return false
            if (objectIdentifiers != other.objectIdentifiers) return false
            if (useCropAlgorithm != other.useCropAlgorithm) return false

            return true
        }

        /**
         * A [Builder]'s [hashCode] combines the hash codes of all members in order, multiplying
         * the intermediate result by 31 before adding the next member. A `null` member hashes to
         * 0, a [Boolean] member to 1231 (`true`) or 1237 (`false`), a [Double] member to
         * `(int)(bits ^ (bits >>> 32))`.
         */
        override fun hashCode(): Int {
            // The hashing follows the declaration order of the constructor, the same order equals
            // uses. A field reordered or added in one of the two functions must be changed in the
            // other as well.
            var result = actualDetection.hashCode()
            result = 31 * result + analyze.hashCode()
            // Setters leave frame, viewport, viewportFocusPoint, referenceObject and the
            // identifier fields null until they are set. A null member adds 0, so an unset field
            // and a field hashing to 0 land in the same bucket, while equals still tells them
            // apart.
            result = 31 * result + (frame?.hashCode() ?: 0)
            result = 31 * result + detectionMode.hashCode()
            result = 31 * result + maxBoundary.hashCode()
            result = 31 * result + minBoundary.hashCode()
            result = 31 * result + mirrored.hashCode()
            result = 31 * result + (viewport?.hashCode() ?: 0)
            result = 31 * result + (viewportFocusPoint?.hashCode() ?: 0)
            result = 31 * result + (referenceObject?.hashCode() ?: 0)
            result = 31 * result + scale.hashCode()
            result = 31 * result + tightness.hashCode()
            result = 31 * result + underExposureDetectionEnabled.hashCode()
            // The Int thresholds are already hash values, so they are added as they are. With the
            // default 35 this step adds 35 to 31 times the running result, and the multiplications
            // wrap around silently on Int overflow.
            result = 31 * result + underExposureThreshold
            result = 31 * result + overExposureDetectionEnabled.hashCode()
            result = 31 * result + overExposureThreshold
            result = 31 * result + outOfFocusDetectionEnabled.hashCode()
            result = 31 * result + outOfFocusThreshold.hashCode()
            result = 31 * result + detectLightBlobs.hashCode()
            result = 31 * result + lightBlobMinArea.hashCode()
            result = 31 * result + lightBlobMaxArea.hashCode()
            result = 31 * result + lightBlobIntensity.hashCode()
            result = 31 * result + detectCameraFlash.hashCode()
            result = 31 * result + cameraFlashMinArea.hashCode()
            result = 31 * result + cameraFlashMaxArea.hashCode()
            result = 31 * result + cameraFlashIntensity.hashCode()
            result = 31 * result + rectangleHelp.hashCode()
            result = 31 * result + (objectIdentifierCollection?.hashCode() ?: 0)
            result = 31 * result + (objectIdentifiers?.hashCode() ?: 0)
            result = 31 * result + useCropAlgorithm.hashCode()
            return result
        }

        /**
         * A [toString] function providing a formatted [String] representation of the [Builder].
         */
        override fun toString(): String {
            // The output lists the fields in constructor order. An unset nullable field prints as
            // "null".
            return "Builder(" +
                    "actualDetection=$actualDetection, " +
                    "analyze=$analyze, " +
                    "frame=$frame, " +
                    "detectionMode=$detectionMode, " +
                    "maxBoundary=$maxBoundary, " +
                    "minBoundary=$minBoundary, " +
                    "mirrored=$mirrored, " +
                    "viewport=$viewport, " +
                    "viewportFocusPoint=$viewportFocusPoint, " +
                    "referenceObject=$referenceObject, " +
                    "scale=$scale, " +
                    "tightness=$tightness, " +
                    "underExposureDetectionEnabled=$underExposureDetectionEnabled, " +
                    "underExposureThreshold=$underExposureThreshold, " +
                    "overExposureDetectionEnabled=$overExposureDetectionEnabled, " +
                    "overExposureThreshold=$overExposureThreshold, " +
                    "outOfFocusDetectionEnabled=$outOfFocusDetectionEnabled, " +
                    "outOfFocusThreshold=$outOfFocusThreshold, " +
                    "detectLightBlobs=$detectLightBlobs, " +
                    "lightBlobMinArea=$lightBlobMinArea, " +
                    "lightBlobMaxArea=$lightBlobMaxArea, " +
                    "lightBlobIntensity=$lightBlobIntensity, " +
                    "detectCameraFlash=$detectCameraFlash, " +
                    "cameraFlashMinArea=$cameraFlashMinArea, " +
                    "cameraFlashMaxArea=$cameraFlashMaxArea, " +
                    "cameraFlashIntensity=$cameraFlashIntensity, " +
                    "rectangleHelp=$rectangleHelp, " +
                    "objectIdentifierCollection=$objectIdentifierCollection, " +
                    "objectIdentifiers=$objectIdentifiers, " +
                    "useCropAlgorithm=$useCropAlgorithm" +
                    ")"
        }

        // Every setter returns this builder through apply so that calls can be chained. None of
        // them checks its argument; all validation happens in build.
        fun actualDetection(value: Rectangle) = apply { actualDetection = value }
        fun analyze(value: Boolean) = apply { analyze = value }
        fun cameraFlashIntensity(value: Double) = apply { cameraFlashIntensity = value }
        fun cameraFlashMaxArea(value: Double) = apply { cameraFlashMaxArea = value }
        fun cameraFlashMinArea(value: Double) = apply { cameraFlashMinArea = value }
        // Each field is copied through its setter, and imageAnalysis is split back into its
        // fourteen separate values. objectIdentifiers is not touched here, so a list already set
        // on this builder still takes priority over the copied collection when build runs. The
        // copied viewport, focus point and reference object are non-null, so build will not
        // recompute their defaults.
        fun copyFrom(request: Request) = apply {
            actualDetection(request.actualDetection)
            analyze(request.analyze)
            cameraFlashMinArea(request.imageAnalysis.cameraFlashMinArea)
            cameraFlashMaxArea(request.imageAnalysis.cameraFlashMaxArea)
            cameraFlashIntensity(request.imageAnalysis.cameraFlashIntensity)
            detectionMode(request.detectionMode)
            detectCameraFlash(request.imageAnalysis.detectCameraFlash)
            detectLightBlobs(request.imageAnalysis.detectLightBlobs)
            frame(request.frame)
            lightBlobIntensity(request.imageAnalysis.lightBlobIntensity)
            lightBlobMaxArea(request.imageAnalysis.lightBlobMaxArea)
            lightBlobMinArea(request.imageAnalysis.lightBlobMinArea)
            maxBoundary(request.maxBoundary)
            minBoundary(request.minBoundary)
            mirrored(request.mirrored)
            objectIdentifierCollection(request.objectIdentifierCollection)
            outOfFocusDetectionEnabled(request.imageAnalysis.outOfFocusDetectionEnabled)
            outOfFocusThreshold(request.imageAnalysis.outOfFocusThreshold)
            overExposureDetectionEnabled(request.imageAnalysis.overExposureDetectionEnabled)
            overExposureThreshold(request.imageAnalysis.overExposureThreshold)
            rectangleHelp(request.rectangleHelp)
            referenceObject(request.referenceObject)
            scale(request.scale)
            tightness(request.tightness)
            underExposureDetectionEnabled(request.imageAnalysis.underExposureDetectionEnabled)
            underExposureThreshold(request.imageAnalysis.underExposureThreshold)
            viewport(request.viewport)
            viewportFocusPoint(request.viewportFocusPoint)
            useCropAlgorithm(request.useCropAlgorithm)
        }

        fun detectCameraFlash(value: Boolean) = apply { detectCameraFlash = value }
        fun detectLightBlobs(value: Boolean) = apply { detectLightBlobs = value }
        fun detectionMode(value: DetectionMode) = apply { detectionMode = value }
        // The frame cannot be cleared once set, because this setter takes no null. A builder
        // without a frame makes build throw IllegalArgumentException.
        fun frame(value: Frame) = apply { frame = value }
        fun lightBlobIntensity(value: Double) = apply { lightBlobIntensity = value }
        fun lightBlobMaxArea(value: Double) = apply { lightBlobMaxArea = value }
        fun lightBlobMinArea(value: Double) = apply { lightBlobMinArea = value }
        fun maxBoundary(value: Rectangle) = apply { maxBoundary = value }
        fun minBoundary(value: Rectangle) = apply { minBoundary = value }
        fun mirrored(value: Boolean) = apply { mirrored = value }
        // This collection is used only when no objectIdentifiers list has been set. If neither is
        // set, build throws IllegalArgumentException with "No object identifiers given."
        fun objectIdentifierCollection(value: ObjectIdentifierCollection) = apply { objectIdentifierCollection = value }
        @Suppress("SpellCheckingInspection")
        fun objectIdentifiers(value: List<String>) = apply { objectIdentifiers = value }
        fun outOfFocusDetectionEnabled(value: Boolean) = apply { outOfFocusDetectionEnabled = value }
        fun outOfFocusThreshold(value: Double) = apply { outOfFocusThreshold = value }
        fun overExposureDetectionEnabled(value: Boolean) = apply { overExposureDetectionEnabled = value }
        fun overExposureThreshold(value: Int) = apply { overExposureThreshold = value }
        fun rectangleHelp(value: Boolean) = apply { rectangleHelp = value }
        // Passing null clears an earlier value, so build falls back to Rectangle.EMPTY again.
        fun referenceObject(value: Rectangle?) = apply { referenceObject = value }
        // The default is 1.1. No range is enforced here, so zero, negative or NaN values reach the
        // request as they are.
        fun scale(value: Double) = apply { scale = value }
        // The default is "loose". The value is passed through as given, with no check against a
        // set of allowed words.
        fun tightness(value: String) = apply { tightness = value }
        fun underExposureDetectionEnabled(value: Boolean) = apply { underExposureDetectionEnabled = value }
        fun underExposureThreshold(value: Int) = apply { underExposureThreshold = value }
        fun useCropAlgorithm(value: Boolean) = apply { useCropAlgorithm = value }
        fun viewport(value: Rectangle) = apply { viewport = value }
        // Passing null clears an earlier value, so build puts the focus point back at half the
        // viewport's dimensions. A point set here is still checked against the viewport size when
        // build runs.
        fun viewportFocusPoint(value: Vector2?) = apply { viewportFocusPoint = value }

        /**
         * When [build] is called on a [Request.Builder], then the first check that happens is
         * whether a [frame] has been set at all. When no [viewport] is set, it defaults to the
         * entire [Frame.dimensions], and when no [viewportFocusPoint] is set, it defaults to the
         * middle of the [viewport]. Also the [referenceObject] defaults to the [Rectangle.EMPTY].
         */
        fun build(): Request {
            // These fields are mutable properties, so the compiler cannot smart-cast them after a
            // null check. Copying them into locals lets requireNotNull narrow reqFrame, and it
            // keeps build from changing the builder's own fields when it fills in defaults.
            // Calling build again on the same builder therefore recomputes the defaults from the
            // current frame.
            val reqFrame = frame
            var reqReferenceObject: Rectangle? = referenceObject
            var reqViewport = viewport
            // The focus point is resolved only after the viewport, because its default is half of
            // the viewport's dimensions.
            var reqViewportFocusPoint = viewportFocusPoint

            // A request needs a frame.
            requireNotNull(reqFrame) {
                "A request cannot be filed without a frame to scrutinize."
            }

            // Set the default viewport to the frame's dimensions if there's no viewport set.
            if (reqViewport == null) {
                with(reqFrame.dimensions) {
                    // The default viewport starts at the frame's origin and covers the whole
                    // frame. For a 1280 x 720 frame it is (0, 0, 1280, 720), and the default focus
                    // point then becomes (640, 360). The focus check that follows compares only
                    // against the viewport's width and height, not its offset. It also has no
                    // lower bound, so a negative coordinate passes.
                    reqViewport = Rectangle(0, 0, width, height)
                }
            }

            // We know that the reqViewport doesn't equal null anymore, so we can unpack the value
            val realViewport = reqViewport!!

            // Check if the viewport focus point has been provided... if it hasn't then make it the
            // center of the viewport.
            reqViewportFocusPoint = reqViewportFocusPoint ?: (realViewport.dimensions / 2)

            // Check whether the viewport focus point does not lie outside of the viewport
            require(reqViewportFocusPoint.x <= realViewport.dimensions.x && reqViewportFocusPoint.y <= realViewport.dimensions.y) {
                "The viewport focus point " +
                        "(${reqViewportFocusPoint.x} x ${reqViewportFocusPoint.y}) can not lie " +
                        "outside of the viewport " +
                        "(${realViewport.dimensions.x} x ${realViewport.dimensions.y})."
            }

            // Construct a new image analysis object with the builder's properties
            val imageAnalysis = ImageAnalysis(
                underExposureDetectionEnabled,
                underExposureThreshold,
                overExposureDetectionEnabled,
                overExposureThreshold,
                outOfFocusDetectionEnabled,
                outOfFocusThreshold,
                detectLightBlobs,
                lightBlobMinArea,
                lightBlobMaxArea,
                lightBlobIntensity,
                detectCameraFlash,
                cameraFlashMinArea,
                cameraFlashMaxArea,
                cameraFlashIntensity
            )

            // If no reference object rectangle is given, then default it to an empty object
            reqReferenceObject = reqReferenceObject ?: Rectangle.EMPTY

            // If the object identifiers have been given, then we'll construct an identifier
            // collection from them, whereby we prefer the list of identifiers over the
            // ObjectIdentifierCollection.
            var docInfoCollection: ObjectIdentifierCollection? = objectIdentifierCollection
            // objectIdentifiers is a mutable property and cannot be smart-cast, which is why the
            // next line asserts it non-null right after this check.
            if (objectIdentifiers != null) {
                // A list of identifiers always wins over a collection set through
                // objectIdentifierCollection. Each build wraps the list in a new
                // ObjectIdentifierCollection, so setting both means the collection is ignored.
                docInfoCollection = ObjectIdentifierCollection(objectIdentifiers!!)
            }

            // Check whether the collection has been provided
            requireNotNull(docInfoCollection) {
                "No object identifiers given."
            }

            // Return a newly constructed request object
            return Request(
                actualDetection,
                analyze,
                detectionMode,
                reqFrame,
                imageAnalysis,
                maxBoundary,
                minBoundary,
                mirrored,
                docInfoCollection,
                rectangleHelp,
                reqReferenceObject,
                scale,
                tightness,
                useCropAlgorithm,
                reqViewport!!,
                reqViewportFocusPoint
            )
        }
    }
}
