package app.camera.image

import com.zenratro.graphics.Frame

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

    /** A frame with no bytes (nothing to analyse). */
    fun isEmpty(): Boolean = !buffer.hasRemaining()

    /** A picture's image, decoded. */
    fun getImage(): Bitmap = toBitmap()

    /** The frame for the detectors: a preview frame's NV21 bytes as YUV, a picture's image as RGB. */
    fun getFrame(): Frame {
        val size = resolution
        if (!isPreview || size == null) return Frame.createRgb(toBitmap(), rotation)
        val bytes = ByteArray(buffer.remaining())
        buffer.duplicate().get(bytes)
        return Frame.createYuv(bytes, size.width, size.height, rotation)
    }
}
