/*
 * Makes a new NetworkViewModel with no constructor arguments each time it is invoked, ignoring
 * both the scope and any parameters supplied with the request.
 */
package app.di6

import app.networkerror.NetworkViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeViewModelFactory : Lambda<NetworkViewModel>(2), Function2<Scope, ParametersHolder, NetworkViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkViewModel {
        return NetworkViewModel()
    }

    companion object {
        @JvmField
        val INSTANCE: HomeViewModelFactory = HomeViewModelFactory()
    }
}
