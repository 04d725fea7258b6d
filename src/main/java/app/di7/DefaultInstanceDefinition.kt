/*
 * Koin definition that returns a new ErrorMessageBuilder on each invocation and uses neither the
 * scope nor the parameters.
 */
package app.di7

import app.login.ErrorMessageBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultInstanceDefinition : Function2<Scope, ParametersHolder, ErrorMessageBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorMessageBuilder =
        ErrorMessageBuilder()
}
