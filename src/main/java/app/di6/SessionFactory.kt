/*
 * Creates a LoginLifecycleObserver for a LoginViewModel; the caller must pass that view model as
 * the first Koin parameter, or destructuring fails.
 */
package app.di6

import app.login2.LoginLifecycleObserver
import login.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionFactory {
    val instance: Scope.(ParametersHolder) -> LoginLifecycleObserver = { (viewModel: LoginViewModel) ->
        LoginLifecycleObserver(viewModel)
    }
}
