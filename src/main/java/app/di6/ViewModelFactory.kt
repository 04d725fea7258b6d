/*
 * Koin definition for the splash view model: it resolves KoinServiceHolder with parameters derived
 * from the caller's context map, then adds the scope's ActionTracker.
 */
package app.di6

import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.splash.SplashViewModelImpl

internal object ViewModelFactory : (Scope, ParametersHolder) -> SplashViewModelImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModelImpl {
        val contextParameters = params.elementAt<Map<String, Any>>(0, Map::class)
        // The supplier passes only the map's context hash on to KoinServiceHolder's definition,
        // not the whole map.
        val supplier = ParametersSupplier(contextParameters)
        val serviceHolder = scope.get<KoinServiceHolder>(parameters = supplier)
        val actionTracker = scope.get<ActionTracker>()
        return SplashViewModelImpl(serviceHolder, actionTracker)
    }
}
