@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import login.WorkerFlowSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Lazy provider that resolves WorkerFlowSource through Koin, with no qualifier and no parameters;
 * the result is untyped, so callers must cast it.
 */
class KoinResolveWorkerFlowSource(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            // Resolve from the component's own scope when it has one, else from the root scope.
            val scope = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scope.let {
                it.get<Any>(WorkerFlowSource::class, null, null)
            }
        }
    }
}
