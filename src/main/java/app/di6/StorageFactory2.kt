/*
 * Builds a StorageRouter with two backends: the resolved KeyValueStorage as its main storage, and
 * a new PreferencesStorage wrapped around the resolved SecureKeyValueStore as its shared storage.
 */
package app.di6

import app.securestorage2.KeyValueStorage
import app.storage2.StorageRouter
import app.storage3.SecureKeyValueStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesStorage

object StorageFactory2 {

    val instance: Scope.(ParametersHolder) -> StorageRouter = {
        StorageRouter(
            storage = get<KeyValueStorage>(),
            sharedStorage = PreferencesStorage(get<SecureKeyValueStore>())
        )
    }

}
