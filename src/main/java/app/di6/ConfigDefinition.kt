/*
 * Koin definition building a StorageHolder whose storage is resolved from the current scope.
 */
package app.di6

import app.storage12.StorageHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConfigDefinition: Scope.(parametersHolder: ParametersHolder) -> StorageHolder = {
    StorageHolder(
        storage = get()
    )
}
