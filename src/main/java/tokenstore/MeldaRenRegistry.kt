/*
 * Builds a KeyedStorage for ids under the key ether.token.ids, sharing the given storage.
 */
package tokenstore

import rm.KeyValueStore
import rm.Storage

class MeldaRenRegistry(storage: Storage) {

    private val storage: KeyValueStore = storage

    private val tokenName = "ether.token"

    val ids: KeyedStorage = KeyedStorage("$tokenName.ids", storage)


}
