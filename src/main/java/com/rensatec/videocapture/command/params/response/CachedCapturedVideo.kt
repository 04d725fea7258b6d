/*
 * Holds a video id with its raw bytes and overrides equality, since arrays compare by reference:
 * two instances are equal when ids match and byte contents match.
 */
package com.rensatec.videocapture.command.params.response

import androidx.annotation.Keep

@Keep
data class CachedCapturedVideo(
    val id: String,
    val content: ByteArray
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedCapturedVideo) return false

        if (id != other.id) return false
        // Compares array contents, not references
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Folds both hashes with the 31 multiplier, so instances that are equal by content also
        // get equal hash codes.
        result = 31 * result + content.contentHashCode()
        return result
    }
}
