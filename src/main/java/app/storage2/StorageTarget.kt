package app.storage2

/**
 * Which store a StorageRouter call reaches: the local key-value store, the shared preferences, or
 * both.
 */
enum class StorageTarget {
    Local,
    Shared,
    All,
}
