/*
 * Builds a UserDataProvider over a remembered user data source resolved from the scope, and
 * exposes the result only as Any rather than as a specific type.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.user.UserDataProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SettingsStoreFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        return UserDataProvider(
            rememberedUserDataSource = scope.get()
        )
    }
}
