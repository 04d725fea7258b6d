/*
 * Pairs a key with a storage; the assignment requires Storage to be a KeyValueStore subtype.
 */
package tokenstore

import rm.KeyValueStore
import rm.Storage

open class KeyedStorage(val key: String, storage: Storage) {

    val storage: KeyValueStore = storage
}
