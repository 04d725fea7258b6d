package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class NoOpUserDataSource(
    val storage: StorageRouter
) : UserDataSource {

    /**
     * clear() deliberately does nothing, so nothing is removed.
     */
    override suspend fun clear() {
        // No operation
    }

    /**
     * GsonProvider makes a new instance, created on first access only.
     */
    val gson by lazy(GsonProvider)

    /** Keeps whether the last user who logged in is a global customer ("1") or not ("0"). */
    fun updateGlobal(isGlobal: Boolean) {
        storage.put(KEY_IS_GLOBAL_USER, if (isGlobal) "1" else "0", true, StorageTarget.Local)
    }

    internal companion object {
        const val KEY_IS_GLOBAL_USER = "is_global_user"
    }
}
