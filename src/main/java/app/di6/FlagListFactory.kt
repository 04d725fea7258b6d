/*
 * Creates a DeleteUserDataUseCase whose target stores are chosen by a Boolean that the caller
 * passes as the first injection parameter.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.user.DeleteUserDataUseCase
import user.storage.UserDataSource
import user.storage.UserSharedPrefDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FlagListFactory : Lambda<DeleteUserDataUseCase>(2), Function2<Scope, ParametersHolder, DeleteUserDataUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeleteUserDataUseCase {
        // The caller must supply this Boolean; true limits deletion to the shared preferences
        // source.
        val (onlySharedPreferences: Boolean) = params
        // Either the shared preferences source alone or every registered user data source
        return DeleteUserDataUseCase(
            dataStores = if (onlySharedPreferences) {
                listOf(scope.get<UserSharedPrefDataSource>())
            } else {
                // getAll gathers every definition bound to UserDataSource, so a newly registered
                // source is deleted too, with no change here.
                scope.getAll<UserDataSource>()
            }
        )
    }
}
