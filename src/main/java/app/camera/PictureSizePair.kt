/*
 * Pairs the chosen preview size with an optional picture size. content is null when only a preview
 * size was matched, and openCamera then leaves the picture size alone.
 */
package app.camera

import android.hardware.Camera

class PictureSizePair(
    val preview: Camera.Size,
    val content: Camera.Size?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureSizePair) return false

        // Camera.Size compares by width and height, so sizes read from different parameter objects
        // still match.
        if (preview != other.preview) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = preview.hashCode()
        // A null content hashes as 0.
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Picture(preview=$preview, content=$content)"
    }
}
