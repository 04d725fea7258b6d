/*
 * Builds a WebNavigateDispatcher over the same cached WebBridge that the WebChannelController
 * wraps. It then caches the new dispatcher under web-navigate-dispatcher.
 */
package app.di5

import app.cells.host.CacheRegistry
import app.navigate.WebNavigateDispatcher
import app.web.WebBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebNavigateDispatcherDefinition: Function2<Scope, ParametersHolder, WebNavigateDispatcher> = { _, _ ->
    WebNavigateDispatcher(CacheRegistry.get("component-id-cells-web-controller") as WebBridge).also {
        CacheRegistry.register(it, "web-navigate-dispatcher")
    }
}
