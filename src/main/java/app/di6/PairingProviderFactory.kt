package app.di6

import app.action2.KoinServiceHolder
import flexibleupdate.FlexibleUpdateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes through the caller-supplied service holder, which must be the first parameter.
 */
object PairingProviderFactory : Function2<Scope, ParametersHolder, FlexibleUpdateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlexibleUpdateViewModel {
        val (serviceHolder: KoinServiceHolder) = parameters
        return FlexibleUpdateViewModel(serviceHolder = serviceHolder)
    }
}
