/*
 * Provider that resolves LoginNavigator from Koin with no qualifier and forwards the given
 * parameters definition to the Koin definition. Unlike the scope-aware resolvers, it never checks
 * whether the component has its own scope. The instance is returned as Any?, so callers must cast
 * it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import login.LoginNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class KoinResolveLoginNavigator(
    private val koinComponent: KoinComponent,
    private val parameters: ParametersDefinition
) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let { vm ->
            vm.getKoin().let { koin ->
                // Always resolved from the root scope.
                val scope = koin.scopeRegistry.rootScope
                scope.let { sc ->
                    sc.get<Any>(LoginNavigator::class, null, parameters)
                }
            }
        }
    }
}
