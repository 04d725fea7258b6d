package app.provider

import android.database.Cursor
import signature.Entry

/**
 * Mapper to fetch an Entry DTO from a Cursor
 * @param cursor valid cursor.
 */
internal class EntryCursorMapper(private val cursor: Cursor) : (Cursor) -> Entry {

    /**
     * Maps the row of the cursor given at construction.
     */
    override operator fun invoke(it: Cursor) = cursor.toEntry()
}
