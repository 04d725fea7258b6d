/*
 * One stored key-value record with creation time, modification time and format version,
 * convertible to a ContentValues row.
 */
package app.signature

import android.content.ContentValues
import com.google.gson.annotations.SerializedName

data class StorageEntry(
    @SerializedName("value") val value: String?,
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("version") val version: String?
) {

    /**
     * Key and scope are not part of the entry, so the caller supplies them as extra columns next
     * to the four stored fields.
     */
    fun toContentValues(key: String, scope: String) = ContentValues()
        .apply {
            put("key", key)
            put("scope", scope)
            put("value", value)
            put("created", created)
            put("modified", modified)
            put("version", version)
        }

    companion object {
        const val VERSION = "2.2.0"

        @JvmStatic
        fun update(entry: StorageEntry, newValue: String?, modified: String?): StorageEntry {
            return StorageEntry(
                value = newValue,
                created = entry.created,
                modified = modified,
                version = VERSION
            )
        }
    }
}
