package user.storage

import app.storage2.StorageRouter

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
}
