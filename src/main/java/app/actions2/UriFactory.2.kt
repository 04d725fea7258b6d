package app.actions2

import app.network.ConnectionStatusHandler
import app.storage3.SecureKeyValueStore
import connectivity.ConnectionStatusCommand
import securestore.SecureStoreRemoveCommand
import web.handler.BaseWebHandler

// The rest of the merged UriFactory: kind 2 (a ConnectionStatusHandler) and the kinds above 2 (a
// SecureKeyValueStore).
internal fun uriFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        2 -> payload.let {
            val handler = it as ConnectionStatusHandler
            ConnectionStatusCommand(handler)
        }
        else -> payload.let {
            val store = it as SecureKeyValueStore
            SecureStoreRemoveCommand(store)
        }
    }
}
