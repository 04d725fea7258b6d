/*
 * Carries a contact search, made of an optional filter text and the names of the fields to return.
 */
package com.rensatec.plugin.contacts.command.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FindContactsBySearchTermParams(
    @SerializedName("filter")
    val filter: String? = null,
    @SerializedName("fields")
    val fields: Array<String>
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also rejects null and any object of another class, subclasses included.
        if (javaClass != other?.javaClass) return false

        other as FindContactsBySearchTermParams

        if (filter != other.filter) return false
        if (!fields.contentEquals(other.fields)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null filter adds 0 to the hash.
        var result = filter?.hashCode() ?: 0
        // Hashing the array by content keeps equal objects at equal hashes, as equals requires.
        result = 31 * result + fields.contentHashCode()
        return result
    }
}
