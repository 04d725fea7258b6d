package app.di6

import app.action2.KoinServiceHolder
import flexibleupdate.FlexibleUpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires the service holder as the first parameter, or destructuring fails.
 */
object SimpleRequestFactory : Function2<Scope, ParametersHolder, FlexibleUpdateManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlexibleUpdateManager {
        val (serviceHolder: KoinServiceHolder) = parameters
        return FlexibleUpdateManager(serviceHolder = serviceHolder)
    }
}
