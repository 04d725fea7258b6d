package app.di6

import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.splash.SplashViewModelImpl
import helpers.Utils

internal object ViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Parameter 0 must be the context map; the view model scope passes it under the viewModel
        // receiver name.
        val contextParameters = params.get<Map<String, Any>>(0, Utils.kotlinClassFor(scope, "\$this\$viewModel", params,
            "<name for destructuring parameter 0>", Map::class.java))
        // The supplier passes only the map's hash on to KoinServiceHolder, so maps with an equal
        // hash resolve to an equal holder.
        val supplier = ParametersSupplier(contextParameters)
        val klass = scope.get(supplier, KoinServiceHolder::class, null)
        val zipActionsFlow = scope.get(null, ActionTracker::class, null)
        return SplashViewModelImpl(klass, zipActionsFlow)
    }
}
