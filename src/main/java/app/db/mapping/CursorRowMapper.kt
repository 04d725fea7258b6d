/*
 * Hands the cursor's current row to MiscCodecHelper.readRecord and returns that result.
 */
package app.db.mapping

import android.database.Cursor
import app.network.MiscCodecHelper

val CursorRowMapper = { row: Cursor ->
    MiscCodecHelper.readRecord(row)
}
