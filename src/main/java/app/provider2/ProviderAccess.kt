package app.provider2

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import app.signature.StorageEntry

/**
 * Utility related to accessing the storage provider.
 */
object ProviderAccess {
    /**
     * Reads the data from the cursor provided by the
     * storage provider.
     */
    internal fun query(
        resolver: ContentResolver,
        authority: String,
        key: String,
        scope: String): CursorEntry? =
            resolver.query(
                Uri.parse("content://$authority/$scope/$key"), null, null,
                arrayOf(scope, key), null)?.use {
        // Only the first row is read; a cursor with no rows gives null.
        return CursorReader.readEntry(it)
    }
    /**
     * Updates an existing entry in the storage provider.
     */
    fun update(
        resolver: ContentResolver,
        authority: String,
        entry: ContentValues) {
        // Scope and key must both be present in the values, or this throws before any update is
        // sent.
        val uri = Uri.parse("content://$authority/${entry.getAsString("scope")!!}" +
            "/${entry.getAsString("key")!!}")
        resolver.update(uri, entry, null, null)
    }
    /**
     * Inserts a new entry into the storage provider.
     */
    internal fun insert(
        resolver: ContentResolver,
        authority: String,
        scope: String,
        key: String,
        entry: StorageEntry?) {
        val uri = Uri.parse("content://$authority/$scope/$key")
        val values = ContentValues().apply {
            put("scope", scope)
            put("key", key)
            // A null entry still inserts a row with scope and key, and every data column is null.
            put("value", entry?.value)
            put("created", entry?.created)
            put("modified", entry?.modified)
            put("version", entry?.version)
        }
        resolver.insert(uri, values)
    }
}
