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

        /** The document capture's preview and picture size when none is chosen, and its size for a zoom level outside 1..10. */
        @JvmField
        val DEFAULT = PREVIEW
        @JvmField
        val FALLBACK = DEFAULT

        /** The document capture's sizes for the zoom levels 1..10: a 16:9 size of that many megapixels. */
        @JvmField
        val ZOOM_LEVELS = Array(10) { i ->
            val width = Math.round(Math.sqrt((i + 1) * 1_000_000.0 * 16 / 9)).toInt()
            CaptureResolution(width, width * 9 / 16)
        }

        /** The shape of the zoom levels' sizes (16:9): a picture of this shape over the megapixels asked is scaled to its level. */
        @JvmField
        val REFERENCE = PREVIEW

        @JvmStatic
        fun fromSize(size: Camera.Size) = CaptureResolution(size.width, size.height)
    }
}
