/*
 * Koin definition that returns a new LoginActivityCallbacks on each call, ignoring the scope and
 * the parameters passed in.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.results.LoginActivityCallbacks

class LoginActivityFactory private constructor() : Function2<Scope, ParametersHolder, LoginActivityCallbacks> {

    companion object {
        val INSTANCE = LoginActivityFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): LoginActivityCallbacks =
        LoginActivityCallbacks()
}
