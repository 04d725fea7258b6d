package storage

/**
 * Where the RenveVel token storage keeps its token key (R.string.renvevel_storage_mode names one):
 * the app's own store under the Android id (PRIVATE) or the store shared by the bank's apps under
 * the installation id (SHARED).
 */
enum class StorageMode {
    PRIVATE,
    SHARED,
}
