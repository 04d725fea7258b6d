package app.di6

import app.storage12.BlackBoxDataSource
import app.storage12.StorageHolder
import app.security.model.DeviceManagerScope
import devicemanager.repository.DeviceManagerDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wildcard generics let any bound DeviceManagerScope and BlackBoxDataSource match, whatever their
 * type argument.
 */
object ProfileRepositoryFactory2 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        return DeviceManagerDataRepository(
            scope.get<DeviceManagerScope<*>>(),
            scope.get<StorageHolder>(),
            scope.get<BlackBoxDataSource<*>>()
        )
    }
}
