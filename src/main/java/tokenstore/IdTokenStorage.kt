/*
 * A KeyedStorage subtype that adds nothing, passing key and storage straight through.
 */
package tokenstore

import rm.Storage

class IdTokenStorage(key: String, storage: Storage) : KeyedStorage(key, storage)
