/*
 * Returns a new DefaultErrorMessageSource on each invocation; neither the scope nor the parameters
 * are used.
 */
package app.di6

import app.messages.DefaultErrorMessageSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurityCheckFactory : (Scope, ParametersHolder) -> DefaultErrorMessageSource {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): DefaultErrorMessageSource {
        return DefaultErrorMessageSource()
    }
}
