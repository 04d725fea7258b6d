/*
 * Provider that resolves ErrorMessageFactory from Koin without a qualifier or parameters. It picks
 * the component's scope if it is a KoinScopeComponent and the root scope otherwise, and returns
 * the instance as Any?, leaving the cast to the caller.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.login.ErrorMessageFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinResolveErrorMessageFactory(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val scope = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scope.let {
                it.get<Any>(ErrorMessageFactory::class, null, null)
            }
        }
    }
}
