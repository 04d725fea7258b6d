/*
 * Koin definition that builds CheckForFlexibleUpdateUseCase from a KoinServiceHolder passed in by
 * the caller, not resolved from the scope.
 */
package app.di6

import app.action2.KoinServiceHolder
import app.inappupdate.CheckForFlexibleUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleRequestFactory : Function2<Scope, ParametersHolder, CheckForFlexibleUpdateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckForFlexibleUpdateUseCase {
        // Resolution fails if the first parameter is missing or is not a KoinServiceHolder.
        val (serviceHolder: KoinServiceHolder) = parameters
        return CheckForFlexibleUpdateUseCase(provider = serviceHolder)
    }
}
