/*
 * Koin definition that builds the CountryRouterSplash from the scope's WebView version check, user
 * data repository and config wrapper.
 */
package app.di7

import app.detection2.ConfigWrapper
import app.detection2.IsWebViewVersionValidUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.router2.CountryRouterSplash
import app.user.UserDataRepository

class ContractsRepositoryFactory :
    Function2<Scope, ParametersHolder, CountryRouterSplash> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CountryRouterSplash {
        // UserDataRepository fills the remembered-user role and ConfigWrapper the last-version
        // check. Each is resolved when the router is built, and any parameters from the caller are
        // ignored.
        return CountryRouterSplash(
            isWebViewVersionValidUseCase = scope.get<IsWebViewVersionValidUseCase>(),
            getRememberedUserUseCase = scope.get<UserDataRepository>(),
            lastVersionCheckerUseCase = scope.get<ConfigWrapper>()
        )
    }

    companion object {
        val instance =
            ContractsRepositoryFactory()
    }
}
