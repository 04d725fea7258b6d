package app.provider2

import app.signature.StorageEntry

/*
 * Stored data is kept here.
 */
internal data class CursorEntry(val key: String, val entry: StorageEntry)
