/*
 * Resolves LoginErrorListener with no qualifier or parameters, always from Koin's root scope, even
 * when the component has its own scope. The result is returned as Any? for the caller to cast.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import login.handler.LoginErrorListener
import org.koin.core.component.KoinComponent

class KoinResolveLoginErrorListener(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val koin = it.getKoin()
            val scope = koin.scopeRegistry.rootScope
            scope.let {
                it.get<Any>(LoginErrorListener::class, null, null)
            }
        }
    }
}
