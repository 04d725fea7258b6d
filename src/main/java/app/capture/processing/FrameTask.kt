/*
 * Turns one captured JPEG into the bytes handed to the capture listener. run decodes to RGBA,
 * optionally downscales and rotates, and re-encodes only if either happened. It then appends the
 * artifact class hash, adds EXIF and calls the processFrame hook. Subclasses override the hook to
 * emit crops before the full JPEG, and onFrameProcessed follows only after the hook returns.
 * Builder collects the inputs and picks the subclass from its two crop flags.
 */
package app.capture.processing

import android.content.Context
import android.graphics.Point
import app.crypto.ArtifactClass
import app.sydevio.ui.SydeVioFragment
import app.camera.resolution.CaptureResolution
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.graphics.ImageUtils
import com.zenratro.math.geometry.Matrix
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import com.zenratro.metadata.entities.IntegrityCalculation
import exif.ExifWriter
import logging.Logger
import app.camera.image.ImageMetadata
import java.nio.ByteBuffer
import kotlin.math.abs

/**
 * Runnable that decodes one captured JPEG, downscales it when it exceeds the megapixel budget,
 * rotates it upright, re-encodes it, appends a hash of the artifact class, writes EXIF metadata
 * and hands the result to processFrame. The delegate must also implement
 * SydeVioFragment.Listener, or the casts in run and the subclasses throw
 * ClassCastException.
 */
internal open class FrameTask(
    val maximumMegapixels: Double,
    val context: Context,
    captureType: VDCaptureType,
    val delegate: Callback,
    val picture: ImageMetadata,
    val detection: Rectangle,
    val artifactClass: ArtifactClass,
    val bidiCodes: List<SeltaNorInfo>
) : Runnable {
    /**
     * A marker type with no members; the code here only uses it by casting it to
     * SydeVioFragment.Listener.
     */
    internal interface Callback

    val imageUtils = ImageUtils()

    override fun run() {
        val degrees = picture.rotation
        // Both buffer and resolution must be set on the picture; a null in either throws
        // NullPointerException before any work is done.
        var buffer = picture.buffer!!
        val resolution = picture.resolution!!
        val width = resolution.width
        val height = resolution.height

        var modified = false
        var submissionResolution: CaptureResolution = resolution
        var scaledRectangle = detection
        var scaledBuffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForRgba(width, height))
        // The picture is always decoded, even when nothing later changes it, because processFrame
        // always receives RGBA pixels.
        imageUtils.decompressJpeg(buffer, scaledBuffer, width, height)
        // Downscaling needs both conditions: a size over the budget plus the 0.5 MP tolerance, and
        // an aspect ratio within 0.005 of the reference. For example, a 4000x3000 capture is 12
        // MP, which exceeds the 2.5 limit of a 2.0 budget. A frame of another aspect ratio keeps
        // its full size.
        if (width * height / 1E06 > MAXIMUM_MEGAPIXEL_TOLERANCE + maximumMegapixels && abs(
                (CaptureResolution.REFERENCE.aspectRatio - resolution.aspectRatio).toDouble()
            ) < ASPECT_RATIO_TOLERANCE
        ) {
            // The budget, rounded to whole megapixels, picks a zoom level: 2.0 gives index 1. Both
            // 0.4 (rounding to 0) and 11.0 (rounding to 11) fall outside 1..10, so they fall back
            // to DEFAULT.
            val megapixelSteps = abs(Math.round(maximumMegapixels.toFloat()))
            submissionResolution = when (megapixelSteps) {
                !in 1..10 -> CaptureResolution.DEFAULT
                else -> CaptureResolution.ZOOM_LEVELS[megapixelSteps - 1]
            }
            val tempBuffer = ByteBuffer.allocateDirect(
                ImageUtils.calculateBufferSizeForRgba(
                    submissionResolution.width,
                    submissionResolution.height
                )
            )
            imageUtils.scaleTo(
                scaledBuffer, tempBuffer, resolution.width, resolution.height,
                submissionResolution.width,
                submissionResolution.height
            )
            scaledBuffer = tempBuffer
            val originalResolution = Vector2.from(Point(width, height))
            val finalResolution = Vector2.from(
                Point(submissionResolution.width, submissionResolution.height)
            )
            // The detection is scaled by the same per-axis factor as the pixels, so it still
            // covers the same content. For example, going from 4000x3000 to 2000x1500 gives 0.5 on
            // each axis.
            val ratio = finalResolution.div(originalResolution)
            scaledRectangle = scaledRectangle.times(
                Matrix.scale(ratio.x, ratio.y)
            )
            modified = true
        }
        val submissionWidth = submissionResolution.width
        val submissionHeight = submissionResolution.height
        if (degrees != 0) {
            imageUtils.rotateUp(scaledBuffer, submissionWidth, submissionHeight, degrees)
            modified = true
        }
        // When neither scaling nor rotation happened, the original JPEG bytes are passed on as
        // they are, up to the buffer's limit.
        var compressedSize = buffer.limit()
        if (modified) {
            buffer = ByteBuffer.allocateDirect(
                ImageUtils.calculateBufferSizeForRgba(width, height)
            )
            compressedSize = imageUtils.compressJpeg(
                scaledBuffer,
                buffer, submissionWidth, submissionHeight
            )
        }
        // The read below starts at the buffer's position, so a buffer whose position is past its
        // start is flipped to expose the bytes from the first one.
        if (buffer.position() != 0) {
            buffer.flip()
        }
        val compressedData = ByteArray(compressedSize)
        buffer.get(compressedData)

        // The SHA-256 hash of the artifact class is appended to the JPEG bytes
        val extractedClass = artifactClass.guid.toByteArray()
        val h = IntegrityCalculation.hashString(extractedClass, "SHA-256")
        // The layout is the JPEG bytes followed directly by the hash bytes, so the length is
        // compressedSize plus the hash length.
        var salted = ByteArray(compressedSize + h.size)
        System.arraycopy(compressedData, 0, salted, 0, compressedSize)
        System.arraycopy(h, 0, salted, compressedSize, h.size)
        // An EXIF failure signalled by IllegalStateException is only logged, and the hashed bytes
        // go on without EXIF. Any other exception ends run before processFrame.
        try {
            salted = ExifWriter.buildMetadata(context, salted, bidiCodes, artifactClass)
        } catch (e: IllegalStateException) {
            Logger.d(FrameTask::class.java.simpleName, e)
        }

        processFrame(scaledBuffer, salted, submissionResolution, scaledRectangle)
        val callback = delegate as SydeVioFragment.Listener
        // This is sent after processFrame, so every onFrameTaken call for this picture comes
        // before it.
        callback.onFrameProcessed()
    }

    /**
     * This hook runs once per picture from run. The base version does nothing, and
     * PassthroughProcessor and its subclasses fill it in.
     */
    open fun processFrame(
        rgbaBuffer: ByteBuffer,
        jpeg: ByteArray,
        resolution: CaptureResolution,
        location: Rectangle,
    ) {
    }

    /**
     * A mutable holder of task inputs. cropImage and cropScreen choose the subclass in build, and
     * every other field is passed into the task.
     */
    internal class Builder {
        var cropImage: Boolean = false
        var cropScreen: Boolean = false
        var artifactClass: ArtifactClass = ArtifactClass.DOCUMENT_OBVERSE
        var bidiCodes: List<SeltaNorInfo>? = null
        var captureType: VDCaptureType = VDCaptureType.VD_OBVERSE_WITHOUT_FLASH
        var context: Context? = null
        var delegate: Callback? = null
        var detection: Rectangle? = null
        var displaySize: Vector2? = null
        var maximumMegapixels = 1.0
        var picture: ImageMetadata? = null
        override fun toString(): String {
            return "Builder(" +
                    "cropImage=$cropImage, " +
                    "cropScreen=$cropScreen, " +
                    "artifactClass=$artifactClass, " +
                    "bidiCodes=$bidiCodes, " +
                    "captureType=$captureType, " +
                    "context=$context, " +
                    "delegate=$delegate, " +
                    "detection=$detection, " +
                    "displaySize=$displaySize, " +
                    "maximumMegapixels=$maximumMegapixels, " +
                    "picture=$picture" +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (cropImage != other.cropImage) return false
            if (cropScreen != other.cropScreen) return false
            if (artifactClass != other.artifactClass) return false
            if (bidiCodes != other.bidiCodes) return false
            if (captureType != other.captureType) return false
            if (context != other.context) return false
            if (delegate != other.delegate) return false
            if (detection != other.detection) return false
            if (displaySize != other.displaySize) return false
            if (maximumMegapixels compareTo other.maximumMegapixels != 0) return false
            if (picture != other.picture) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cropImage.hashCode()
            result = 31 * result + cropScreen.hashCode()
            result = 31 * result + artifactClass.hashCode()
            result = 31 * result + (bidiCodes?.hashCode() ?: 0)
            result = 31 * result + captureType.hashCode()
            result = 31 * result + (context?.hashCode() ?: 0)
            result = 31 * result + (delegate?.hashCode() ?: 0)
            result = 31 * result + (detection?.hashCode() ?: 0)
            result = 31 * result + (displaySize?.hashCode() ?: 0)
            result = 31 * result + (maximumMegapixels.hashCode())
            result = 31 * result + (picture?.hashCode() ?: 0)
            return result
        }

        /**
         * The picture's task: the screen's band when cropScreen is set, else the detected document's
         * crop when cropImage is set, else the full picture alone.
         */
        fun build(): FrameTask {
            // context, delegate, picture and detection are mandatory and throw
            // IllegalArgumentException when null. A null bidiCodes becomes an empty list.
            val context = requireNotNull(context)
            val delegate = requireNotNull(delegate)
            val picture = requireNotNull(picture)
            val detection = requireNotNull(detection)
            val bidiCodes = bidiCodes.orEmpty()
            return when {
                // cropScreen is checked first and wins when both flags are set; only this branch
                // needs displaySize.
                cropScreen -> DisplayCropProcessor(context, detection, maximumMegapixels, picture, artifactClass,
                    captureType, delegate, bidiCodes, requireNotNull(displaySize))
                cropImage -> DocumentCropProcessor(maximumMegapixels, context, captureType, delegate, picture,
                    detection, artifactClass, bidiCodes)
                else -> PassthroughProcessor(maximumMegapixels, context, captureType, delegate, picture,
                    detection, artifactClass, bidiCodes)
            }
        }
    }

    companion object {
        /**
         * Extra megapixels allowed above maximumMegapixels before run downscales.
         */
        private const val MAXIMUM_MEGAPIXEL_TOLERANCE = 0.5

        /**
         * The largest aspect-ratio gap from CaptureResolution.REFERENCE for which run still
         * downscales.
         */
        private const val ASPECT_RATIO_TOLERANCE = 0.005f
    }
}
