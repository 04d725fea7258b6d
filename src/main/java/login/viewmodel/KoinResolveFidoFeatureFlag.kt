/*
 * Resolves FidoFeatureFlag from Koin, passing a ScopeLookup as the parameters definition so the
 * definition receives the view model's provider. The lookup uses the component's own scope when it
 * is scoped and the root scope otherwise, and the result is returned as Any?.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.fido3.FidoFeatureFlag
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinResolveFidoFeatureFlag(
    private val koinComponent: KoinComponent,
    private val parameters: ScopeLookup
) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val scope = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scope.let {
                it.get<Any>(FidoFeatureFlag::class, null, parameters)
            }
        }
    }
}
