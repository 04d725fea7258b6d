/*
 * Wraps an optional Bitmap as an Origin whose equality and hash follow the wrapped bitmap, with a
 * null bitmap hashing to zero.
 */
package app.message.info

import android.graphics.Bitmap

class BitmapOrigin(val bitmap: Bitmap? = null) : Origin() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapOrigin) return false

        return bitmap == other.bitmap
    }

    override fun hashCode(): Int {
        return bitmap?.hashCode() ?: 0
    }

    override fun toString(): String = "Content(bitmap=$bitmap)"
}
