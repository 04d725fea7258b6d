package app.provider

import android.database.Cursor
import signature.AuthorityInfo

/**
 * Mapper to fetch an ProviderInfo DTO from a Cursor
 * @param cursor valid cursor.
 */
internal class ProviderInfoCursorMapper(private val cursor: Cursor) : (Cursor) -> AuthorityInfo {

    /**
     * Maps the row of the cursor given at construction.
     */
    override operator fun invoke(it: Cursor) = cursor.toProviderInfo()
}
