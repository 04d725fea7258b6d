package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget

internal class PnnUserDataSource(
    private val storage: StorageRouter
) : UserDataSource {

    override suspend fun clear() {
        // Removes a single key from Local storage only.
        storage.remove(StorageTarget.Local, KEY_IS_PNN_CUSTOMER)
    }

    private companion object {
        private const val KEY_IS_PNN_CUSTOMER = "is_pnn_customer"
    }
}
