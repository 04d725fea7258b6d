/*
 * Reads and clears a Boolean that marks a PNN customer. It is kept under one key, only in the
 * Local storage target, which both methods use.
 */
package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class PnnUserDataSource(
    val storage: StorageRouter
) : UserDataSource {

    override suspend fun clear() {
        storage.remove(StorageTarget.Local, KEY_IS_PNN_CUSTOMER)
    }

    fun isPnnCustomer(): Boolean = storage.getBoolean(KEY_IS_PNN_CUSTOMER, StorageTarget.Local)

    private companion object {
        private const val KEY_IS_PNN_CUSTOMER = "is_pnn_customer"
    }
}
