/*
 * Forwards the finished JPEG, with hash and EXIF already applied by FrameTask.run, to the listener
 * unchanged. It is also the base class whose processFrame the cropping processors call last.
 */
package app.capture.processing

import android.content.Context
import app.crypto.ArtifactClass
import app.sydevio.ui.SydeVioFragment
import app.camera.resolution.CaptureResolution
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.math.geometry.Rectangle
import app.camera.image.ImageMetadata
import java.nio.ByteBuffer

internal open class PassthroughProcessor(
    maximumMegapixels: Double,
    context: Context,
    captureType: VDCaptureType,
    delegate: FrameTask.Callback,
    picture: ImageMetadata,
    detection: Rectangle,
    artifactClass: ArtifactClass,
    bidiCodes: List<SeltaNorInfo>
) : FrameTask(
    maximumMegapixels, context, captureType, delegate, picture, detection,
    artifactClass, bidiCodes
) {
    override fun processFrame(
        rgbaBuffer: ByteBuffer,
        jpeg: ByteArray,
        resolution: CaptureResolution,
        location: Rectangle,
    ) {
        // The flag false marks the full picture, unlike the true used for the display and document
        // crops.
        val callback = delegate as SydeVioFragment.Listener
        callback.onFrameTaken(jpeg, false)
    }
}
