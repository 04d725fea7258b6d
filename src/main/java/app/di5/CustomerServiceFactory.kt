/*
 * Creates a CustomerService backed by a NetworkClient, looked up in the owner's own Koin scope
 * when the owner has one and in the root scope otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import customer.CustomerService
import network2.NetworkClient
import org.koin.core.component.KoinScopeComponent

internal class CustomerServiceFactory(
    private val owner: ConfigSource,
) : () -> CustomerService {

    override fun invoke(): CustomerService {
        val scope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        return CustomerService(
            scope.get<NetworkClient>(),
        )
    }
}
