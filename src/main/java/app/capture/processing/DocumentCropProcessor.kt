/*
 * Asks a document crop provider, built over the device's spatial engine, to cut the detected
 * document out of the processed RGBA frame. That crop is encoded as a JPEG for the listener with
 * the flag true, and then the passthrough step sends the full JPEG. The provider and detector are
 * made anew for each frame.
 */
package app.capture.processing

import android.content.Context
import app.crypto.ArtifactClass
import app.sydevio.ui.SydeVioFragment
import app.camera.resolution.CaptureResolution
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.detect.spatial.bridge.SpatialEngine
import com.zenratro.graphics.Frame
import com.zenratro.graphics.ImageUtils
import com.zenratro.math.geometry.Rectangle
import com.zenratro.obj.CropRequest
import com.zenratro.obj.DocumentCropProviderFactory
import app.camera.image.ImageMetadata
import java.nio.ByteBuffer

internal class DocumentCropProcessor(
    maximumMegapixels: Double,
    context: Context,
    captureType: VDCaptureType,
    delegate: FrameTask.Callback,
    picture: ImageMetadata,
    detection: Rectangle,
    artifactClass: ArtifactClass,
    bidiCodes: List<SeltaNorInfo>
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
        // The device's spatial engine: the SDK's native detectors where their libraries load.
        val detector = SpatialEngine.detectorFactory()
        val factory = DocumentCropProviderFactory(imageUtils, detector)
        val provider = factory.create(context)
        // The frame wraps the same pixel buffer that FrameTask.run decoded, using the submission
        // resolution's width and height.
        val frame = Frame.createBgra(rgbaBuffer, resolution.width, resolution.height, 0)
        val request = CropRequest.Builder()
            .frame(frame)
            .detectedObject(location)
            .build()
        // If the provider returns no crop, requireNotNull throws IllegalArgumentException. Neither
        // JPEG then reaches the listener, and run stops before onFrameProcessed.
        val cropResponse = provider.request(request)
        val crop = cropResponse.crop
        val frameCrop = requireNotNull(crop)
        val data = frameCrop.data
        val dimensions = frameCrop.dimensions
        val buffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForRgba(dimensions))
        val size = imageUtils.compressJpeg(data, buffer, dimensions.width, dimensions.height)
        // The buffer is rewound so the copy below starts at the first JPEG byte rather than where
        // the encoder left its position.
        if (buffer.position() != 0) {
            buffer.flip()
        }
        val compressed = ByteArray(size)
        buffer[compressed]
        val callback = delegate as SydeVioFragment.Listener
        callback.onFrameTaken(compressed, true)
        super.processFrame(rgbaBuffer, jpeg, resolution, location)
    }
}
