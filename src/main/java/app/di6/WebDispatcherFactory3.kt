/*
 * Koin definition that wraps the WebChannel stored in CacheRegistry under "web-dispatcher" in a
 * new WebDispatcher, ignoring the scope and parameters.
 */
package app.di6

import app.cells.host.CacheRegistry
import app.webchannel.WebChannel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview6.WebDispatcher

public class WebDispatcherFactory3 : Lambda<WebDispatcher>, Function2<Scope, ParametersHolder, WebDispatcher> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * The cast throws if the lookup returns null or an object that is not a WebChannel, so that
     * entry must be registered before this definition runs.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WebDispatcher = WebDispatcher(CacheRegistry.lookup("web-dispatcher") as WebChannel)

    public companion object {
        @JvmField
        public val INSTANCE: WebDispatcherFactory3 = WebDispatcherFactory3(2)
    }
}
