package app.result3

import app.signature.Result2
import app.signature.StorageEntry

/**
 * Yields the stored entry's string on success, and null when idle or on error.
 */
fun Result2<StorageEntry>.valueOrNull(): String? = when (this) {
    is Result2.Success -> value.value
    is Result2.Idle -> null
    is Result2.Error -> null
}
