/*
 * Koin definition for LoginViewModel. It reads a map from the first definition parameter, then
 * resolves KoinServiceHolder with that map's getContextHash() as the holder's own parameter.
 */
package app.di6

import app.action2.KoinServiceHolder
import login.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object ViewModelFactory2 : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): LoginViewModel {
        // The caller must pass this map first in parametersOf.
        val stateRegistry = params.elementAt<Map<String, Any?>>(0, Map::class)
        // The parameters lambda runs during this get, so getContextHash is evaluated once per view
        // model built.
        return LoginViewModel(
            scope.get<KoinServiceHolder>(
                parameters = {
                    parametersOf(stateRegistry.getContextHash())
                },
            ),
        )
    }
}
