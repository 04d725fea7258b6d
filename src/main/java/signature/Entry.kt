/*
 * Holds a timestamped key/value record and maps it to ContentValues.
 */
package signature

import android.content.ContentValues

data class Entry(
    val key: String,
    val value: String,
    val createAt: Long,
    val modifiedAt: Long
)  {
    fun toContentValues() = ContentValues().apply {
        put("key", key)
        put("value", value)
        // The createAt property is written under the createdAt key.
        put("createdAt", createAt)
        put("modifiedAt", modifiedAt)
    }
}
