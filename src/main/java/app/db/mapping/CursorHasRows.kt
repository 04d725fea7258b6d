package app.db.mapping

import android.database.Cursor

/**
 * Returns whether the cursor still points at a row (i.e., [Cursor.isAfterLast] is false).
 */
val CursorHasRows = { row: Cursor ->
    !row.isAfterLast
}
