/*
 * Provides a SaveUserCredentialsUseCase and passes it a remembered user data source that Koin
 * resolves from the scope by the constructor's parameter type.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.user.SaveUserCredentialsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SettingsRepositoryFactory : Lambda<SaveUserCredentialsUseCase>(2), Function2<Scope, ParametersHolder, SaveUserCredentialsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SaveUserCredentialsUseCase {
        return SaveUserCredentialsUseCase(
            rememberedUserDataSource = scope.get()
        )
    }
}
