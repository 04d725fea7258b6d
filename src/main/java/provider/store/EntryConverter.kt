package provider.store

import android.content.ContentValues
import android.database.Cursor
import base.Converter
import app.provider.CursorMapper
import app.provider.EntryCursorMapper
import signature.KeyValueEntry

/**
 * Maps KeyValueEntry to and from rows. Writing defers to the entry's own toContentValues, so
 * columns match EntryProvider.updateEntry.
 */
object EntryConverter : Converter<KeyValueEntry> {
	
	override fun toContentValues(value: KeyValueEntry): ContentValues = value.toContentValues()
	
	/**
	 * Reads every row the cursor yields into a list.
	 */
	override fun toEntries(cursor: Cursor): List<KeyValueEntry> {
		return CursorMapper.readList(cursor, EntryCursorMapper(cursor))
	}
	
	override fun fromCursor(cursor: Cursor): KeyValueEntry? = CursorMapper.toEntry(cursor)
}
