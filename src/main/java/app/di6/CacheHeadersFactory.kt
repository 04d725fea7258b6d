/*
 * Builds a CacheHeadersComponent from the scope's network worker and store, applies the qualified
 * configuration map and returns it as a ComponentContext.
 */
package app.di6

import cacheheaders.CacheHeadersComponent
import component.ComponentContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CacheHeadersFactory : (Scope, ParametersHolder) -> ComponentContext {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ComponentContext {
        val component = CacheHeadersComponent(
            networkWorker = scope.get(),
            store = scope.get()
        )
        // Only the map bound under the "component-ic-cacheheaders" qualifier is used; an
        // unqualified Map<String, Any> binding is not picked up.
        val config = scope.get<Map<String, Any>>(qualifier = named("component-ic-cacheheaders"))
        return component.apply {
            setParams(config)
        }
    }
}
