package app.di7

import app.securestorage2.KeyValueStorage
import datasource.StorageDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.StorageRepository

object ParcelWrapperDefinition : Function2<Scope, ParametersHolder, StorageRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StorageRepository {
        // The repository and its data source share the same storage instance
        val storage = scope.get<KeyValueStorage>()
        return StorageRepository(storage, StorageDataSource(storage))
    }
}
