/*
 * Koin definition that builds StorageDeviceIdStore on the scope's StorageRouter. Resolution fails
 * if no StorageRouter is bound.
 */
package app.di6

import app.storage2.StorageRouter
import app.security.StorageDeviceIdStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggerFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = StorageDeviceIdStore(
        storage = scope.get(qualifier = null, clazz = StorageRouter::class)
    )
}
