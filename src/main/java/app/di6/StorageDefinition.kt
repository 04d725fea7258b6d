/*
 * Koin definition creating JwsTokenDataSource over AppUtils.storageVolatile, which is read when
 * the definition runs rather than resolved from the scope.
 */
package app.di6

import app.storage.AppUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.JwsTokenDataSource

internal val StorageDefinition: Scope.(parametersHolder: ParametersHolder) -> JwsTokenDataSource = {
    val storageHandler = AppUtils.storageVolatile
    JwsTokenDataSource(storageHandler)
}
