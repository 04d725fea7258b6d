/*
 * Converts T to ContentValues for writes and back from Cursor rows.
 */
package storage.provider

import android.content.ContentValues
import android.database.Cursor

interface EntityMapper<T> {
    fun toContentValues(entity: T): ContentValues
    fun fromCursor(cursor: Cursor): T?
    fun toList(cursor: Cursor): List<T>
}
