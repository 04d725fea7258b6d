package app.network

import android.database.Cursor
import app.calendar2.CalendarsModel
import app.camera.image.ImageMetadata
import app.camera.resolution.CaptureResolution
import app.params.ParamFilter
import app.validation.MalformedCheck
import java.nio.ByteBuffer

/**
 * The members of the merged class that compile: the parameter filter that the command factories
 * hand to their handlers and the calendar row reader; the rest (library internals) stands in
 * MiscCodecHelper.2.kt, which stays on the excluded list.
 */
class MiscCodecHelper : ParamFilter<Any?> {

    override fun accept(params: Any?): Boolean = h(params)

    fun h(o: Any?): Boolean {
        val params = o as MalformedCheck
        // Accepts only values that are not malformed; any other type throws ClassCastException.
        return !params.isMalformed()
    }

    /** Wraps a camera frame's bytes as the frame the camera hands on. */
    @Synchronized
    fun createDecoder(buffer: ByteBuffer, resolution: CaptureResolution?, rotation: Int, isPreview: Boolean, flip: Boolean): ImageMetadata {
        // The flip flag is not passed on.
        return ImageMetadata(buffer, resolution, rotation, isPreview)
    }

    companion object {
        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun readRecord(cursor: Cursor?): CalendarsModel? {
            // A null cursor gives null; null text columns become empty strings.
            return cursor?.let {
                CalendarsModel(
                    it.getLong(0),
                    it.getString(1) ?: "",
                    it.getString(2) ?: "",
                    it.getString(3) ?: "",
                    it.getString(4) ?: "",
                )
            }
        }
    }
}
