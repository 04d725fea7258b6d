/*
 * SQLite storage behind a content-provider-style API for two tables: string key/value pairs with
 * timestamps, and provider names with priorities. Callers pass a content Uri plus a Table. The
 * Table's name selects the SQL table, and its prepare() runs before id-restricted queries, updates
 * and deletes. Writes use replace-on-conflict, so a row with an existing primary key is
 * overwritten. insert, bulkInsert and update notify the content resolver, but delete does not.
 * replaceAll works through the content resolver instead of this helper's own database.
 */
package app.storage6

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.provider.BaseColumns
import app.provider.UriHelper
import app.provider.logVerbose
import app.provider.logAndThrow as reportException
import signature.AuthorityInfo

class KeyValueDatabase(private val context: Context) : SQLiteOpenHelper(
    context,
    "keyvalue.db",
    null,
    1
) {
    companion object {
        /**
         * Column order follows the map's iteration order. For example, key→"TEXT PRIMARY KEY" and
         * value→"TEXT" on kv give "CREATE TABLE IF NOT EXISTS kv (key TEXT PRIMARY KEY,value
         * TEXT)", so repeating the call is harmless.
         */
        fun SQLiteDatabase.createTable(name: String, columns: Map<String, String>) {
            val columnString = buildString {
                columns.map { "${it.key} ${it.value}" }.joinTo(this, separator = ",", prefix = "(", postfix = ")")
            }
            execSQL("CREATE TABLE IF NOT EXISTS $name $columnString")
        }
    }

    fun queryTable(
        uri: Uri,
        table: Table,
        projection: Array<out String>? = null,
        selection: String? = null,
        selectionArgs: Array<out String>? = null,
        sortOrder: String? = null
    ): Cursor {
        return SQLiteQueryBuilder().apply {
            tables = table.name
            // An item URI ends in a numeric id and restricts the query to that row
            if (uri.toString().matches(Regex("^content://.+/.+/\\d+$"))) {
                table.prepare()
                appendWhere("_id=${ContentUris.parseId(uri)}")
            }
        }.query(readableDatabase, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.createTable(
            KeyValueTable.name,
            mapOf(
                "key" to "TEXT PRIMARY KEY",
                "value" to "TEXT",
                "createdAt" to "INTEGER",
                "modifiedAt" to "INTEGER"
            )
        )
        db.createTable(
            ProviderInfoTable.name,
            mapOf(
                "providerName" to "TEXT PRIMARY KEY",
                "priority" to "INTEGER"
            )
        )
    }

    /**
     * Any version change drops both tables and recreates them empty, so stored rows are lost, not
     * migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        "Upgrading database from version $oldVersion to $newVersion,\n                | which will destroy all old data".trimMargin().let { logVerbose(it) }
        val sqlScriptKV = String.format("DROP TABLE IF EXISTS %s", KeyValueTable.name)
        val sqlScriptProviderInfo = String.format("DROP TABLE IF EXISTS %s", ProviderInfoTable.name)
        db.execSQL(sqlScriptKV)
        db.execSQL(sqlScriptProviderInfo)
        onCreate(db)
    }

    fun insert(uri: Uri, table: Table, values: ContentValues?): Uri {
        val row = writableDatabase.insertWithOnConflict(
            table.name,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
        // insertWithOnConflict returns a negative row id when the insert fails.
        if (row < 0) {
            reportException(null, "An error occurred when inserting a row")
        }
        // With row 5, .../entry becomes .../entry/5, and only observers of that item Uri are
        // notified.
        val itemUri = ContentUris.withAppendedId(uri, row)
        context.contentResolver?.notifyChange(itemUri, null)
        return itemUri
    }

    fun bulkInsert(uri: Uri, table: Table, values: Array<out ContentValues>): Int {
        val db = writableDatabase
        try {
            var successfulInsert = 0
            // All inserts share one transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, and otherwise rolls everything back.
            db.beginTransaction()
            values.map {
                // Only a row id above zero counts as a successful insert.
                successfulInsert += if (db.insertWithOnConflict(
                        table.name,
                        null,
                        it,
                        SQLiteDatabase.CONFLICT_REPLACE
                    ) > 0) 1 else 0
            }
            db.setTransactionSuccessful()
            // The transaction is already marked successful, so rows inserted before a shortfall
            // are still committed.
            if (successfulInsert < values.size) {
                reportException(null, "An error occurred when inserting rows [ insert ${successfulInsert} of ${values.size}]")
            }
            context.contentResolver?.notifyChange(uri, null)
            return successfulInsert
        } catch (exception: Exception) {
            reportException(null, exception.message
                ?: "An error was throw while trying to insert a value")
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Deletes existing rows at uri only when a query finds some, then bulk-inserts values. Both
     * steps go through whichever provider serves uri.
     */
    fun replaceAll(uri: Uri, provider: AuthorityInfo, values: Array<ContentValues>) {
        context.contentResolver?.query(uri, null, null, null, null)?.use {
            if (it.count > 0) {
                val rows = context.contentResolver?.delete(uri, null, null)
                // A null count means there was no resolver. Only a non-positive count from an
                // actual delete is reported.
                if (rows != null && rows <= 0) {
                    reportException(null, "Cannot delete [${provider.authority}] from table with uri [${uri}]")
                }
            }
        }
        val rows = context.contentResolver?.bulkInsert(uri, values)
        if (rows == 0) {
            reportException(null, "Cannot insert [${provider.authority}] from table with uri [${uri}]")
        }
    }

    fun update(
        uri: Uri,
        table: Table,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        table.prepare()
        val where = UriHelper.buildSelection(uri, BaseColumns._ID, selection)
        // With CONFLICT_REPLACE, an update that clashes with another row's primary key replaces
        // that row.
        val rowCount =
            writableDatabase.updateWithOnConflict(table.name,
                values,
                where,
                selectionArgs,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        context.contentResolver?.notifyChange(uri, null)
        return rowCount
    }

    fun delete(uri: Uri, table: Table, selection: String?, selectionArgs: Array<out String>?): Int {
        table.prepare()
        val where = UriHelper.buildSelection(uri, "_id", selection)
        // Unlike the other writes, this sends no change notification.
        return writableDatabase.delete(table.name, where, selectionArgs)
    }
}
