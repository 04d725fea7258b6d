package user.storage

import app.storage2.StorageRouter

internal class NoOpUserDataSource(
    private val storage: StorageRouter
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
    private val gson by lazy(GsonProvider)
}
