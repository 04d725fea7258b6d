/*
 * Koin definition that builds a FidoAccessChecker from one dependency resolved by type in the
 * calling scope; injected parameters are ignored.
 */
package app.di7

import login6.FidoAccessChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientFactoryDefinition : Function2<Scope, ParametersHolder, FidoAccessChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FidoAccessChecker =
        FidoAccessChecker(
            scope.get()
        )
}
