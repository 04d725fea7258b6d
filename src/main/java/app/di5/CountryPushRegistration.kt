/*
 * Koin definition that builds a LoginManager from the scope and returns it at once. A GlobalScope
 * coroutine then configures it with the global configuration from the ConfigurationProvider named
 * after the user's account type.
 */
package app.di5

import app.user.GetUserTypeUseCase
import auth.config.ConfigurationProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login4.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import user.AccountType as UserType

internal val CountryPushRegistration: Function2<Scope, ParametersHolder, LoginManager> =
    { scope, _ ->
        val loginManager = LoginManager(scope.get())

        GlobalScope.launch {
            val userType: UserType = scope.get<GetUserTypeUseCase>().load()!!
            val provider: ConfigurationProvider =
                scope.get<ConfigurationProvider>(qualifier = named(userType.name))
            // This runs after the definition has returned, so callers can use the manager before
            // configure has happened.
            loginManager.configure(provider.getGlobalConfiguration())
        }
        loginManager
    }
