/*
 * Koin definition that constructs a RememberedUserFormFactory from two constructor arguments, each
 * resolved from the scope by its inferred type.
 */
package app.di7

import app.login.form.RememberedUserFormFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionFactoryDefinition : Function2<Scope, ParametersHolder, RememberedUserFormFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RememberedUserFormFactory =
        RememberedUserFormFactory(scope.get(), scope.get())
}
