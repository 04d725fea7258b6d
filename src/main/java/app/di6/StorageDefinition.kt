package app.di6

import app.storage.AppStorage
import parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.JwsTokenDataSource

internal val StorageDefinition: Scope.(parametersHolder: ParametersHolder) -> JwsTokenDataSource = {
    val storageHandler = AppStorage.storageVolatile
    JwsTokenDataSource(storageHandler)
}
