@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

class KoinScopeOwnerProvider(
    private val viewModel: LoginGlobalViewModel,
) : Function0<Any> {
    /**
     * Each call gives the root scope of the holder's Koin.
     */
    override fun invoke(): Any = viewModel.provider.getKoin().scopeRegistry.rootScope
}
