/*
 * Koin definition for the device-manager repository. All three dependencies are fetched by reified
 * type without a qualifier, and the passed parameters are ignored.
 */
package app.di6

import app.storage12.BlackBoxDataSource
import app.storage12.StorageHolder
import app.security.model.DeviceManagerScope
import devicemanager.repository.DeviceManagerDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the device-manager data repository from the bound DeviceManagerScope, StorageHolder and
 * BlackBoxDataSource.
 */
object ProfileRepositoryFactory2 : Function2<Scope, ParametersHolder, DeviceManagerDataRepository> {
    /**
     * Each get throws at resolution time if its type is unbound. The arguments are positional, so
     * their order must match DeviceManagerDataRepository's constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceManagerDataRepository {
        return DeviceManagerDataRepository(
            scope.get<DeviceManagerScope>(),
            scope.get<StorageHolder>(),
            scope.get<BlackBoxDataSource>()
        )
    }
}
