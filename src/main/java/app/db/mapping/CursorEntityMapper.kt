/*
 * Passes the cursor's current row to MiscCodecHelper.readRecord and returns its result.
 */
package app.db.mapping

import android.database.Cursor
import app.network.MiscCodecHelper

val CursorEntityMapper = { row: Cursor ->
    MiscCodecHelper.readRecord(row)
}
