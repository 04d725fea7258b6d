/*
 * Koin definition that wires SaveRememberedUserUseCase to a RememberedUserDataSource and a
 * StorageRouter, both resolved from the current scope; resolution fails if either lacks a
 * definition.
 */
package app.di6

import app.storage2.StorageRouter
import app.user.SaveRememberedUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.RememberedUserDataSource

object RepositoryFactory {

    val instance: Scope.(ParametersHolder) -> SaveRememberedUserUseCase = {
        SaveRememberedUserUseCase(
            rememberedUserDataSource = get<RememberedUserDataSource>(),
            dataSource = get<StorageRouter>()
        )
    }
}
