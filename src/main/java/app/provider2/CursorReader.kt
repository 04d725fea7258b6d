package app.provider2

import android.annotation.SuppressLint
import android.database.Cursor
import app.signature.StorageEntry

/*
 * Low-level utilities used to read cursors.
 */
object CursorReader {
    /*
     * Reads the data from the provided cursor and returns
     * a tuple containing both the key and the storage entry.
     *
     * @param cursor The cursor.
     * @return The data.
     */
    @SuppressLint("Range")
    internal fun readEntry(cursor: Cursor): CursorEntry? {
        // Only the first row is read; an empty cursor gives null.
        if (cursor.moveToFirst()) {
            val key = cursor.getString(
                cursor.getColumnIndex(
                    "_id"))
            val value = cursor.getString(
                cursor.getColumnIndex(
                    "value"))
            val created = cursor.getString(
                cursor.getColumnIndex(
                    "created"))
            val modified = cursor.getString(
                cursor.getColumnIndex(
                    "modified"))
            val version = cursor.getString(
                cursor.getColumnIndex(
                    "version"))
            // A missing key column throws; the other columns may be null.
            return CursorEntry(key!!, StorageEntry(
                value = value,
                created = created,
                modified = modified,
                version = version))
        }
        return null
    }
}
