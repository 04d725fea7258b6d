/*
 * Builds a MenuItemsRepository backed by a JsonStorageHolder, which wraps a storage instance
 * resolved from the Koin scope by type.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.menu.MenuItemsRepository
import app.storage.json.JsonStorageHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RemoteDataSourceFactory : Lambda<MenuItemsRepository>(2), Function2<Scope, ParametersHolder, MenuItemsRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MenuItemsRepository {
        // Only the storage comes from Koin; each repository gets a new JsonStorageHolder.
        return MenuItemsRepository(
            dataSource = JsonStorageHolder(
                storage = scope.get()
            )
        )
    }
}
