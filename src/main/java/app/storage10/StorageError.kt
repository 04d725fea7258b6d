/*
 * Storage error codes, where EMPTY (100) means the key has no stored value.
 */
package app.storage10

import errors.ErrorCode

enum class StorageError(override val code: Int, override val message: String) : ErrorCode {
        EMPTY(100, "There is no value stored for that key")
}
