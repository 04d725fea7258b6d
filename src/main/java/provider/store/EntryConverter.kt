/*
 * Converts KeyValueEntry values to ContentValues, and reads them back from Cursor rows, so the
 * content-provider repository can store and load entries.
 */
package provider.store

import android.content.ContentValues
import android.database.Cursor
import storage.provider.EntityMapper
import app.provider.CursorMapper
import app.provider.EntryCursorMapper
import signature.KeyValueEntry

object EntryConverter : EntityMapper<KeyValueEntry> {
	
	override fun toContentValues(value: KeyValueEntry): ContentValues = value.toContentValues()
	
	override fun toList(cursor: Cursor): List<KeyValueEntry> {
		// Builds the list through CursorMapper.readList, using an EntryCursorMapper bound to the
		// same cursor.
		return CursorMapper.readList(cursor, EntryCursorMapper(cursor))
	}
	
	override fun fromCursor(cursor: Cursor): KeyValueEntry? = CursorMapper.toEntry(cursor)
}
