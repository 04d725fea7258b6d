/*
 * Supplies DeviceIdStore from Koin with no qualifier or parameters. The lookup reads the
 * component's own scope when it is a KoinScopeComponent and the root scope otherwise, and the
 * instance is returned as Any? for casting.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.security.DeviceIdStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinResolveDeviceIdStore(private val koinComponent: KoinComponent) : Function0<Any?> {

    override fun invoke(): Any? {
        return koinComponent.let {
            val scope = if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
            scope.let {
                it.get<Any>(DeviceIdStore::class, null, null)
            }
        }
    }
}
