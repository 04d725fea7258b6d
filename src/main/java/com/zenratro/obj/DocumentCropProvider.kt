/*
 * Crops a document region out of a BGRA frame. request rotates the frame data upright, asks the
 * spatial detector for a crop candidate, falls back to the caller's rectangle and then to the
 * whole frame, widens the result by cropMargin inside the frame bounds, and copies that region
 * into a new direct buffer. The detector is initialized and finished around each single detection.
 */
package com.zenratro.obj

import androidx.annotation.Keep
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.graphics.Dimension
import com.zenratro.graphics.Frame
import com.zenratro.graphics.ImageEncoding
import com.zenratro.graphics.ImageUtils
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import kotlin.math.roundToInt
import java.nio.ByteBuffer

@Keep
class DocumentCropProvider(

        val imageUtils: ImageUtils = ImageUtils(),

        val objectDetector: SpatialObjectDetector,

        val cropMargin: Double = 0.06
) : ObjectCropProvider {

    fun createGrayscaleFrame(
            src: ByteBuffer,
            dimensions: Dimension
    ): Frame {
        val grayscaleSize = ImageUtils.calculateBufferSizeForGrayscale(dimensions)
        val dest = ByteBuffer.allocateDirect(grayscaleSize)
        imageUtils.convertBgraToGrayscale(
                src,
                dest,
                dimensions.width,
                dimensions.height)
        return Frame(
                dest,
                dimensions,
                ImageEncoding.GRAYSCALE,
                0)
    }

    /**
     * Copies the rectangle's region of src into a new direct buffer and returns it as a BGRA frame
     * sized to the rectangle; the position is rounded to whole pixels. The buffer size comes from
     * the source dimensions, and a non-positive size is rejected before allocation.
     */
    fun cropObject(
            src: ByteBuffer,
            dimensions: Dimension,
            detectedObject: Rectangle
    ): Frame {
        val cropDimension = Dimension(detectedObject.dimensions)
        val cropSize = ImageUtils.calculateBufferSizeForRgba(dimensions)
        if (cropSize <= 0) {
            throw IllegalArgumentException(
                    "The buffer for the crop can't be zero or negative."
            )
        }
        val cropBuffer = ByteBuffer.allocateDirect(cropSize)!!
        val crop = Frame(
                cropBuffer,
                cropDimension,
                ImageEncoding.BGRA,
                0)
        imageUtils.crop(
                src,
                cropBuffer,
                dimensions.width,
                dimensions.height,
                detectedObject.position.x.roundToInt(),
                detectedObject.position.y.roundToInt(),
                cropDimension.width,
                cropDimension.height)
        return crop
    }

    /**
     * Builds a detection request for the frame with the caller's rectangle as the actual
     * detection, the crop algorithm on and the single identifier crop, adding reference object and
     * viewport only when set.
     */
    fun detectObject(request: CropRequest, frame: Frame): Rectangle {
        val objectDetectionRequestBuilder = Request.Builder()
                .frame(frame)
        if (request.referenceObject != null) {
            objectDetectionRequestBuilder
                    .referenceObject(request.referenceObject)
        }
        if (request.viewport != null) {
            objectDetectionRequestBuilder
                    .viewport(request.viewport)
        }
        val objectDetectionRequest = objectDetectionRequestBuilder
                .actualDetection(request.detectedObject)
                .useCropAlgorithm(true)
                .objectIdentifiers(listOf("crop"))
                .build()
        // A false return from initialize or finish makes require throw IllegalArgumentException.
        require(objectDetector.initialize())
        val result = objectDetector.request(objectDetectionRequest)
        require(objectDetector.finish())
        return result.candidate
    }

    /**
     * Rotates the pixels upright by orientation through imageUtils and returns the same buffer it
     * received.
     */
    fun preProcessImage(
            src: ByteBuffer,
            dimensions: Dimension,
            orientation: Int
    ): ByteBuffer {
        imageUtils.rotateUp(
                src,
                dimensions.width,
                dimensions.height,
                orientation)
        return src
    }

    /**
     * Chooses the area in order: detector candidate, then the caller's detectedObject, then the
     * full frame.
     */
    override fun request(request: CropRequest): CropResult {
        val frame = request.frame
        val frameDimension = frame.dimensions
        val frameData = preProcessImage(
                frame.data,
                frameDimension,
                frame.orientation)
        var detectedObject = detectObject(request, frame)
        if (detectedObject.isEmpty) {
            detectedObject = request.detectedObject
        }
        // Example: with a 640x480 frame and both earlier rectangles empty, the area becomes (0, 0,
        // 640, 480).
        if (detectedObject.isEmpty) {
            detectedObject = Rectangle(
                    x = 0,
                    y = 0,
                    width = frameDimension.width,
                    height = frameDimension.height)
        }
        val cropResultBuilder = CropResult.Builder()
                .request(request)
        // Only a non-empty area is widened and cropped; an empty one, possible with a zero-sized
        // frame, gives a result without a crop frame.
        if (detectedObject.isNotEmpty) {
            detectedObject = scaleMargin(
                    detectedObject,
                    frameDimension.toPoint(),
                    cropMargin)
            cropResultBuilder.crop(cropObject(
                    src = frameData,
                    dimensions = frameDimension,
                    detectedObject = detectedObject))
        }
        cropResultBuilder.cropArea(detectedObject)
        return cropResultBuilder.build()
    }

    /**
     * Grows the size by 1 + margin around the centre, clamps a negative origin to zero without
     * shrinking, then trims size overflowing the parent. Example: position (10, 20), size (100,
     * 50), margin 0.06 gives size (106, 53), position (7, 18.5); in a 110x60 parent the overflow
     * (3, 11.5) cuts the size to (103, 41.5).
     */
    fun scaleMargin(
            detectedObject: Rectangle,
            parentDimensions: Vector2,
            margin: Double
    ): Rectangle {
        var cropDimensions = detectedObject.dimensions * (margin + 1.0)
        val deltaDimensions = (cropDimensions - detectedObject.dimensions) / 2.0
        var cropPosition = detectedObject.position - deltaDimensions
        if (cropPosition.x < 0.0) {
            cropPosition = Vector2(0.0, cropPosition.y)
        }
        if (cropPosition.y < 0.0) {
            cropPosition = Vector2(cropPosition.x, 0.0)
        }
        val outOfBounds = cropPosition + cropDimensions - parentDimensions
        if (outOfBounds.x > 0.0) {
            cropDimensions = Vector2(
                    cropDimensions.x - outOfBounds.x,
                    cropDimensions.y)
        }
        if (outOfBounds.y > 0.0) {
            cropDimensions = Vector2(
                    cropDimensions.x,
                    cropDimensions.y - outOfBounds.y)
        }
        return Rectangle(cropPosition, cropDimensions)
    }
}
