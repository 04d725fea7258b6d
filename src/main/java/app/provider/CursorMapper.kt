/*
 * Converts provider cursor rows into key-value entries and authority records, and collects one
 * item per row from a cursor. The row converters reject a missing column and a blank key or empty
 * provider name through logAndThrow. readList instead turns any failure into an empty list.
 */
package app.provider

import android.database.Cursor
import signature.AuthorityInfo
import signature.KeyValueEntry

/**
 * Every exception raised in this body is caught here and replaced by a new one with the
 * column-index message, including those from the two checks below.
 */
fun Cursor.toEntry(): KeyValueEntry = try {

    val idx = getColumnIndex("key")
    if (idx == -1) {
        logAndThrow(message = "Invalid row scheme, no 'key' column was found")
    }

    val key = this.getString(idx)
    if (key.isNullOrBlank()) {
        logAndThrow(message = "Could not parse key: Null or invalid repository entry representation")
    }

    KeyValueEntry(
        createAt = getLong(getColumnIndexOrThrow("createdAt")),
        key = key,
        value = getString(getColumnIndexOrThrow("value")),
        modifiedAt = getLong(getColumnIndexOrThrow("modifiedAt")),
    )
} catch (error: Exception) {
    logAndThrow(message = "Could not get column index")
}

/**
 * Reading starts at the first row and stops once the cursor is past the last row, so an empty
 * cursor gives an empty list. If any row fails, the rows already read are dropped and an empty
 * list is returned after a verbose log.
 */
fun <T> Cursor.readList(createItem: (cursor: Cursor) -> T): List<T> = try {
    arrayListOf<T>().also { result ->
        if (moveToFirst()) {
            while (!isAfterLast) {
                result.add(createItem(this))
                moveToNext()
            }
        }
    }
} catch (error: Exception) {
    logVerbose(message = error.message ?: "An error has happened while trying to read the entry list")
    emptyList<T>()
}

fun Cursor.toProviderInfo(): AuthorityInfo {

    val idx = getColumnIndex("providerName")
    if (idx == -1) {
        logAndThrow(message = "Invalid row scheme, no providerName column was found")
    }

    val providerName = this.getString(idx)
    if (providerName.isNullOrEmpty()) {
        logAndThrow(
            message = "Could not parse application info authority: Null or invalid repository entry representation",
        )
    }

    // Only the priority read is wrapped here, so the name checks above keep their own messages.
    return try {
        AuthorityInfo(
            providerName = providerName,
            priority = getLong(getColumnIndexOrThrow("priority")),
        )
    } catch (error: Exception) {
        logAndThrow(message = "Could not get column index")
    }
}

/** The name under which the shared storage's converters call the mappings above. */
object CursorMapper {
    fun <T> readList(cursor: Cursor, createItem: (cursor: Cursor) -> T): List<T> = cursor.readList(createItem)

    fun toEntry(cursor: Cursor): KeyValueEntry = cursor.toEntry()

    fun toProviderInfo(cursor: Cursor): AuthorityInfo = cursor.toProviderInfo()
}
