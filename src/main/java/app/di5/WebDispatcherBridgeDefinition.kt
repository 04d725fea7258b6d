/*
 * Wraps the WebChannel cached under web-dispatcher, so WebControllerDefinition must have run
 * before this definition.
 */
package app.di5

import app.cells.host.CacheRegistry
import app.webchannel.WebChannel
import dispatcherbridge.WebDispatcherBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebDispatcherBridgeDefinition: Function2<Scope, ParametersHolder, WebDispatcherBridge> = { _, _ ->
    WebDispatcherBridge(CacheRegistry.get("web-dispatcher") as WebChannel)
}
