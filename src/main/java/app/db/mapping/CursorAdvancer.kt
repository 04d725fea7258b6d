/*
 * Advances the cursor one row and returns it, ignoring moveToNext's result.
 */
package app.db.mapping

import android.database.Cursor

val CursorAdvancer = { row: Cursor ->
    row.moveToNext()
    row
}
