/*
 * Builds a WebChannelController around the WebBridge cached as component-id-cells-web-controller.
 * It then caches the controller as web-dispatcher, where WebDispatcherBridgeDefinition reads it
 * back.
 */
package app.di5

import app.cells.host.CacheRegistry
import app.web.WebBridge
import app.webchannel.WebChannelController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebControllerDefinition: Function2<Scope, ParametersHolder, WebChannelController> = { _, _ ->
    WebChannelController(CacheRegistry.get("component-id-cells-web-controller") as WebBridge).also {
        CacheRegistry.register(it, "web-dispatcher")
    }
}
