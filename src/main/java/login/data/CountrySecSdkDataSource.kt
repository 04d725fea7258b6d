/*
 * User data source whose clear removes the single key PE_melvavo_serial from the Shared target of
 * the storage it inherits from StorageHolder.
 */
package login.data

import app.storage.StorageHolder
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.storage.UserDataSource

class CountrySecSdkDataSource(storage: StorageRouter) : StorageHolder(storage), UserDataSource {
    override suspend fun clear() {
        val keysToRemove = (emptyList<String>() + "PE_melvavo_serial").toTypedArray()
        storage.remove(StorageTarget.Shared, *keysToRemove)
    }
}
