package login.viewmodel

import biometriclogin.BiometricLoginViewModel
import app.koin2.KoinComponent
import app.koin2.KoinScopeComponent

/**
 * Lazy provider for BiometricLoginViewModel, resolved from the component's scope or the root
 * scope, with no qualifier and no parameters.
 */
class KoinResolveBiometricLoginViewModel(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val scopeD = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scopeD.let {
                val clazz1 = BiometricLoginViewModel::class
                it.get<Any>(clazz1, null, null)
            }
        }
    }
}
