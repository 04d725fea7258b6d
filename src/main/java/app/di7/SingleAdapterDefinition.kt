/*
 * Koin definition that wraps one scope-resolved dependency in a new FidoSettingsManager; injected
 * parameters are not consulted.
 */
package app.di7

import auth.fido.FidoSettingsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAdapterDefinition : Function2<Scope, ParametersHolder, FidoSettingsManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FidoSettingsManager =
        FidoSettingsManager(
            scope.get()
        )
}
