package app.camera.image

import app.camera.resolution.CaptureResolution
import java.nio.ByteBuffer

/** One frame of the camera: its bytes, size, rotation, and whether it is a preview frame (else a picture). */
class ImageMetadata(
    @JvmField val buffer: ByteBuffer,
    @JvmField val resolution: CaptureResolution?,
    @JvmField val rotation: Int,
    @JvmField val isPreview: Boolean
)
