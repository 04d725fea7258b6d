package app.camera.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.camera.resolution.CaptureResolution
import java.nio.ByteBuffer

/** One frame of the camera: its bytes, size, rotation, and whether it is a preview frame (else a picture). */
class ImageMetadata(
    @JvmField val buffer: ByteBuffer,
    @JvmField val resolution: CaptureResolution?,
    @JvmField val rotation: Int,
    @JvmField val isPreview: Boolean
) {
    /** A picture's bytes (the camera's JPEG) decoded. */
    fun toBitmap(): Bitmap {
        val bytes = ByteArray(buffer.remaining())
        buffer.duplicate().get(bytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
