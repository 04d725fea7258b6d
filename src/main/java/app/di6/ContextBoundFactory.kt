/*
 * Creates a ContextHelper from a context resolved from the scope; the parameters are not read.
 */
package app.di6

import helpers.ContextHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextBoundFactory : (Scope, ParametersHolder) -> ContextHelper {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ContextHelper {
        return ContextHelper(
            context = scope.get()
        )
    }
}
