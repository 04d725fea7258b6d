/*
 * Cuts the detected object out of the processed RGBA frame with a margin around it. That crop is
 * sent to the listener as a JPEG with the flag false, and then the passthrough step sends the full
 * JPEG, also with false.
 */
package app.capture.processing

import android.content.Context
import androidx.appcompat.app.e0_2
import app.crypto.ArtifactClass
import app.sydevio.ui.SydeVioFragment
import app.camera.resolution.CaptureResolution
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.graphics.ImageUtils
import com.zenratro.math.geometry.Rectangle
import app.camera.image.ImageMetadata
import misc.roundToInt
import java.nio.ByteBuffer

internal class ObjectCropProcessor(
    maximumMegapixels: Double,
    context: Context,
    captureType: VDCaptureType,
    delegate: FrameTask.Callback,
    picture: ImageMetadata,
    detection: Rectangle,
    artifactClass: ArtifactClass,
    bidiCodes: List<SeltaNorInfo>
) : PassthroughProcessor(
    maximumMegapixels, context, captureType, delegate, picture, detection,
    artifactClass, bidiCodes
) {
    /**
     * Crops the detection with a margin of 5% of the frame height, clamped at the frame
     * edges.
     */
    override fun processFrame(
        rgbaBuffer: ByteBuffer,
        jpeg: ByteArray,
        resolution: CaptureResolution,
        location: Rectangle,
    ) {
        val margin = roundToInt(resolution.height * 0.05)
        // The start is pulled back by the margin and clamped at zero. For example, a 1000-row
        // frame gives a margin of 50, so a detection at x=30 starts at 0 and one at y=200 starts
        // at 150.
        val startWidth = roundToInt(location.position.x) - margin
        var x: Int = if (startWidth < 0) {
            0
        } else {
            startWidth
        }
        val startHeight = roundToInt(location.position.y) - margin
        var y: Int = if (startHeight < 0) {
            0
        } else {
            startHeight
        }
        // The multiplier passed to e0_2.c is 2 when the start kept its margin and 1 when it was
        // clamped to the left edge.
        val marginWidth = e0_2.c(
            margin, if (x != 0) 2 else 1, x,
            roundToInt(location.dimensions.x)
        )
        // Limited to the full remaining width when the padded width would extend past the right
        // edge of the frame.
        val width = if (x + marginWidth > resolution.width) {
            // For example, an 800-wide frame with x=600 and a padded width of 300 gives a width of
            // 200.
            resolution.width - x
        } else {
            marginWidth
        }
        // The same rule as the width applies on the vertical axis. The multiplier is 2 unless y
        // was clamped to zero, and the result is then limited to the rows left below y.
        val marginHeight = e0_2.c(
            margin, if (y != 0) 2 else 1, y,
            roundToInt(location.dimensions.y)
        )
        val height = if (y + marginHeight > resolution.height) {
            resolution.height - y
        } else {
            marginHeight
        }
        val cropBuffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForRgba(width, height))
        imageUtils.crop(
            rgbaBuffer, cropBuffer, resolution.width, resolution.height, x, y, width,
            height
        )
        val compressedBuffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForRgba(width, height))
        val compressedSize = imageUtils.compressJpeg(cropBuffer, compressedBuffer, width, height)
        val compressed = ByteArray(compressedSize)
        compressedBuffer[compressed]
        val callback = delegate as SydeVioFragment.Listener
        callback.onFrameTaken(compressed, false)
        super.processFrame(rgbaBuffer, jpeg, resolution, location)
    }
}
