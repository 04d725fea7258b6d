/*
 * Base class for insert, bulk insert, delete, lookup and listing on one table of a content
 * provider through the ContentResolver. Subclasses supply the table and its key column, and the
 * EntityMapper turns entities into ContentValues and cursor rows back into entities. Each
 * operation builds its URI from an authority plus the table path. When no authority is passed it
 * uses the constructor's one, and it reports failures through ErrorReporter.logAndThrow.
 */
package storage.provider

import android.content.Context
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.provider.UriHelper
import app.storage6.Table

abstract class ContentProviderRepository<T>(
    val context: Context,
    val authority: String,
    val mapper: EntityMapper<T>
) {

    /**
     * Passing another authority writes into that provider's table, such as the master one. A null
     * insert result counts as a failure.
     */
    fun insertRow(entity: T, authority: String? = null) {
        val selectedAuthority = authority ?: this.authority

        KeyStoreCleaner.isProviderSafe(context, selectedAuthority)

        val uri = UriHelper.buildUri(selectedAuthority, getTable().path)
        val values = mapper.toContentValues(entity)
        try {
            if (context.contentResolver.insert(uri, values) == null) {
                ErrorReporter.logAndThrow(message = "Could not create row [$entity]")
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Could not create row [$entity]")
        }
    }

    /**
     * Always writes to the constructor's authority. A short count is a failure: with 3 items and 2
     * inserted, 2 < 3 is reported, while an empty list inserts nothing and passes.
     */
    fun bulkInsertRows(items: List<T>) {
        KeyStoreCleaner.isProviderSafe(context, authority)

        val uri = UriHelper.buildUri(authority, getTable().path)
        val values = items.map { mapper.toContentValues(it) }.toTypedArray()
        try {
            val rowsCreated = context.contentResolver.bulkInsert(uri, values)
            if (rowsCreated < values.size) {
                ErrorReporter.logAndThrow(message = "Could not create all entries [$rowsCreated/+${values.size}]")
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Error creating entries")
        }
    }

    /**
     * This method takes the table and authority explicitly and runs no provider check itself, so
     * callers run that check first. Deleting zero rows is reported as a failure, and a null
     * selection removes every row.
     */
    fun deleteRow(
        table: Table,
        authority: String,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ) {
        val uri = UriHelper.buildUri(authority, table.path)
        val selectedArgs = selectionArgs ?: arrayOf()

        try {
            if (context.contentResolver.delete(uri, selection, selectionArgs) == 0) {
                ErrorReporter.logAndThrow(message = "Could not row with primary key [${selectedArgs.firstOrNull()}]")
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(
                message = "Error deleting row with primary key [${selectedArgs.firstOrNull()}]"
            )
        }
    }

    /**
     * Returns the first row whose key column equals key. It returns null when the cursor is null
     * or empty, and use closes the cursor.
     */
    fun getRow(key: String, authority: String? = null): T? {
        val selectedAuthority = authority ?: this.authority

        KeyStoreCleaner.isProviderSafe(context, selectedAuthority)

        val uri = UriHelper.buildUri(selectedAuthority, getTable().path)

        return try {
            context.contentResolver.query(
                uri,
                null,
                "${getKeyColumnName()}=?",
                arrayOf(key),
                null
            )?.use { cursor ->
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    mapper.fromCursor(cursor)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Error getting row associated to id [$key]")
        }
    }

    /**
     * A null cursor or an empty one yields an empty list. Query failures and mapping failures are
     * reported separately.
     */
    fun getAllRows(authority: String? = null): List<T> {
        val selectedAuthority = authority ?: this.authority

        KeyStoreCleaner.isProviderSafe(context, selectedAuthority)

        val uri = UriHelper.buildUri(selectedAuthority, getTable().path)

        val cursor = try {
            context.contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Error getting all row/s")
        }

        return try {
            cursor?.use {
                if (it.count > 0) {
                    mapper.toList(it)
                } else {
                    emptyList()
                }
            } ?: emptyList()
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Error getting all row/s")
        }
    }

    abstract val schema: Table
    abstract val keyColumn: String

    fun getKeyColumnName(): String = keyColumn
    fun getTable(): Table = schema
}
