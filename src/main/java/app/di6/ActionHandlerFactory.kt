/*
 * Koin definition that builds GetUserConfigurationUseCase from the scope: the remembered-user
 * source is required, while the user-type source is optional.
 */
package app.di6

import app.user.GetUserConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.RememberedUserDataSource
import user.storage.UserTypeDataSource

object ActionHandlerFactory : Function2<Scope, ParametersHolder, GetUserConfigurationUseCase> {
    /**
     * scope.get throws when no RememberedUserDataSource is bound. getOrNull passes null when
     * UserTypeDataSource is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserConfigurationUseCase = GetUserConfigurationUseCase(
        rememberedUserDataSource = scope.get(qualifier = null, clazz = RememberedUserDataSource::class),
        userTypeDataSource = scope.getOrNull(qualifier = null, clazz = UserTypeDataSource::class)
    )
}
