/*
 * Cuts a horizontal band out of a processed capture. The band spans the full frame width and
 * matches the display's aspect ratio. It is sent to the listener as its own JPEG with the flag
 * true, and then the passthrough step sends the full JPEG with the flag false. It relies on
 * FrameTask.run having already decoded, scaled and rotated the RGBA pixels it receives.
 */
package app.capture.processing

import android.content.Context
import app.crypto.ArtifactClass
import app.sydevio.ui.SydeVioFragment
import app.camera.resolution.CaptureResolution
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.graphics.ImageUtils
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import app.camera.image.ImageMetadata
import misc.roundToInt
import java.nio.ByteBuffer

internal class DisplayCropProcessor(
    context: Context,
    detection: Rectangle,
    maximumMegapixels: Double,
    picture: ImageMetadata,
    artifactClass: ArtifactClass,
    captureType: VDCaptureType,
    delegate: FrameTask.Callback,
    bidiCodes: List<SeltaNorInfo>,
    val displaySize: Vector2
) : PassthroughProcessor(
    maximumMegapixels,
    context,
    captureType,
    delegate,
    picture,
    detection,
    artifactClass,
    bidiCodes
) {
    override fun processFrame(
        rgbaBuffer: ByteBuffer,
        jpeg: ByteArray,
        resolution: CaptureResolution,
        location: Rectangle,
    ) {
        // This is frame pixels per display pixel across the width. For example, a 2000x1500 frame
        // on a 1000x400 display gives 2, so the band is 800 rows tall and starts at row 350,
        // centred vertically.
        val widthRatioP = resolution.width.toFloat() / displaySize.x
        val scaledViewHeight = minOf(roundToInt(displaySize.y * widthRatioP), resolution.height)
        // The band is capped at the frame height, so this start is never negative.
        val startHeight = roundToInt((resolution.height.toFloat() - scaledViewHeight) / 2.0)
        val width = resolution.width
        val cropBuffer = ByteBuffer.allocateDirect(
            ImageUtils.calculateBufferSizeForRgba(width, scaledViewHeight)
        )
        imageUtils.crop(
            rgbaBuffer, cropBuffer, resolution.width, resolution.height, 0, startHeight,
            width, scaledViewHeight
        )
        val compressedBuffer = ByteBuffer.allocateDirect(
            ImageUtils.calculateBufferSizeForRgba(width, scaledViewHeight)
        )
        // compressedSize is the count of JPEG bytes written, and only that many are copied into
        // the array below.
        val compressedSize = imageUtils.compressJpeg(
            cropBuffer,
            compressedBuffer, width, scaledViewHeight
        )
        val compressed = ByteArray(compressedSize)
        compressedBuffer[compressed]
        val callback = delegate as SydeVioFragment.Listener
        callback.onFrameTaken(compressed, true)
        super.processFrame(rgbaBuffer, jpeg, resolution, location)
    }
}
