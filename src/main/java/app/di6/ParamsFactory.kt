/*
 * Koin definition for RemoveUserDataUseCase that takes its KoinServiceHolder from the caller's
 * definition parameters, not from the scope.
 */
package app.di6

import app.action2.KoinServiceHolder
import app.landing.sections.RemoveUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParamsFactory : Function2<Scope, ParametersHolder, RemoveUserDataUseCase> {
    /**
     * The holder must be the first value given in parametersOf when this is resolved, and
     * resolving with no parameter at index 0 fails in elementAt.
     */
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): RemoveUserDataUseCase =
        RemoveUserDataUseCase(definitionParameters.elementAt<KoinServiceHolder>(0, KoinServiceHolder::class))
}
