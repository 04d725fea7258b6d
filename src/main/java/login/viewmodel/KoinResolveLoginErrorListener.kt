@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import login.handler.LoginErrorListener
import org.koin.core.component.KoinComponent

/**
 * Resolves LoginErrorListener from the root scope only, with no qualifier and no parameters.
 */
class KoinResolveLoginErrorListener(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val koin = it.getKoin()
            val scopenezzh = koin.scopeRegistry.rootScope
            scopenezzh.let {
                val q = null
                val clazzForScope = LoginErrorListener::class
                it.get<Any>(clazzForScope, q, null)
            }
        }
    }
}
