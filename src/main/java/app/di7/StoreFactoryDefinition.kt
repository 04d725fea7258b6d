package app.di7

import app.login.form.LoginFormFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition: builds a LoginFormFactory from two dependencies resolved in the calling scope.
 */
object StoreFactoryDefinition : Function2<Scope, ParametersHolder, LoginFormFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginFormFactory {
        return LoginFormFactory(scope.get(), scope.get())
    }
}
