package app.actions2

import app.network.ConnectionStatusHandler
import connectivity.ConnectionStatusCommand
import web.handler.BaseWebHandler

// The rest of the merged UriFactory: kind 2 (a ConnectionStatusHandler); the kinds above 2 (the
// secure store's) stand in UriFactory.kt.
internal fun uriFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        2 -> payload.let {
            val handler = it as ConnectionStatusHandler
            ConnectionStatusCommand(handler)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
