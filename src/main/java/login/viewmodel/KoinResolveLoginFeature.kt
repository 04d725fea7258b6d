/*
 * Provider that resolves LoginFeature from Koin and forwards the given parameters definition to
 * the Koin definition unchanged. The lookup uses the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise, and the instance comes back as Any?, so callers
 * must cast it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import login.LoginFeature
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class KoinResolveLoginFeature(
    private val koinComponent: KoinComponent,
    private val parameters: ParametersDefinition
) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val scope = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scope.let {
                it.get<Any>(LoginFeature::class, null, parameters)
            }
        }
    }
}
