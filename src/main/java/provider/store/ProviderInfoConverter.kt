/*
 * Writes AuthorityInfo values as providerName and priority columns, and reads them back from
 * Cursor rows through CursorMapper helpers.
 */
package provider.store

import android.content.ContentValues
import android.database.Cursor
import storage.provider.EntityMapper
import app.provider.CursorMapper
import app.provider.ProviderInfoCursorMapper
import signature.AuthorityInfo

object ProviderInfoConverter : EntityMapper<AuthorityInfo> {
	
	override fun toContentValues(value: AuthorityInfo): ContentValues {
		return with(value) {
			ContentValues().apply {
				// providerName is also the key column that ProviderInfoStore uses when it deletes
				// rows.
				put("providerName", providerName)
				put("priority", priority)
			}
		}
	}
	
	override fun toList(cursor: Cursor): List<AuthorityInfo> {
		return CursorMapper.readList(cursor, ProviderInfoCursorMapper(cursor))
	}
	
	override fun fromCursor(cursor: Cursor): AuthorityInfo? {
		return CursorMapper.toProviderInfo(cursor)
	}
}
