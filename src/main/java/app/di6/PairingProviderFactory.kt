/*
 * Koin definition that builds InstallFlexibleUpdateUseCase from a KoinServiceHolder passed in by
 * the caller, not resolved from the scope.
 */
package app.di6

import app.action2.KoinServiceHolder
import app.inappupdate.InstallFlexibleUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairingProviderFactory : Function2<Scope, ParametersHolder, InstallFlexibleUpdateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstallFlexibleUpdateUseCase {
        // Resolution fails if the first parameter is missing or is not a KoinServiceHolder.
        val (serviceHolder: KoinServiceHolder) = parameters
        return InstallFlexibleUpdateUseCase(provider = serviceHolder)
    }
}
