package app.camera.resolution

import android.hardware.Camera

/** A picture or preview size of the camera; its aspect ratio is height over width. */
data class CaptureResolution(@JvmField val width: Int, @JvmField val height: Int) {
    val aspectRatio: Float
        get() = height.toFloat() / width

    val pixels: Int
        get() = width * height

    companion object {
        @JvmField
        val PREVIEW = CaptureResolution(1280, 720)

        /** The size a video selfie is recorded at (the recorder takes the camera's picture size). */
        @JvmField
        val DEFAULT_PICTURE_SIZE = CaptureResolution(1280, 720)

        @JvmStatic
        fun fromSize(size: Camera.Size) = CaptureResolution(size.width, size.height)
    }
}
