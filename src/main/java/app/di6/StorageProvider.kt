/*
 * Builds a UserSharedPrefDataSource, and Koin resolves its storage argument by the parameter's
 * declared type, so a matching definition must exist.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.UserSharedPrefDataSource

object StorageProvider {

    val instance: Scope.(ParametersHolder) -> UserSharedPrefDataSource = {
        UserSharedPrefDataSource(
            storage = get()
        )
    }

}
