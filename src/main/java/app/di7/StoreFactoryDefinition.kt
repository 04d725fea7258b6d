package app.di7

import app.login.form.LoginFormFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as returning Any, so callers see the result only as Any even though a LoginFormFactory
 * is built.
 */
object StoreFactoryDefinition : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginFormFactory {
        return LoginFormFactory(scope.get(), scope.get())
    }
}
