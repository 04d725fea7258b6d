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
private object FlagListFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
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
