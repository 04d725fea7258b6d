package app.provider2

import android.database.MatrixCursor
import app.signature.StorageEntry

/** Model object implementing a cursor over a storage
 ** entry. */
internal class EntryCursor(key: String,
        data: StorageEntry?) : MatrixCursor(arrayOf(
            /* Column names of the storage. */
            "_id",
            "value",
            "created",
            "modified",
            "version")) {
    /**
     * The cursor always holds exactly one row; with null data only the key column is set.
     */
    init {
        addRow(arrayOf(key, data?.value,
            data?.created, data?.modified,
            data?.version))
    }
}
