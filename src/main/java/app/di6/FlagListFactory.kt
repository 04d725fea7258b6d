package app.di6

import kotlin.jvm.internal.Lambda
import app.user.DeleteUserDataUseCase
import user.storage.UserDataSource
import user.storage.UserSharedPrefDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Expects one Boolean injection parameter.
 */
internal object FlagListFactory : Lambda<DeleteUserDataUseCase>(2), Function2<Scope, ParametersHolder, DeleteUserDataUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DeleteUserDataUseCase {
        // True limits deletion to the shared-preferences source alone.
        val (onlySharedPreferences: Boolean) = p2
        // Either the shared preferences source alone or every registered user data source
        return DeleteUserDataUseCase(
            dataStores = if (onlySharedPreferences) {
                listOf(p1.get<UserSharedPrefDataSource>())
            } else {
                // Otherwise every UserDataSource definition is included; if none are registered,
                // the list is empty.
                p1.getAll<UserDataSource>()
            }
        )
    }
}
