/*
 * Koin definition that builds InfoScreenViewModel from a Map passed in by the caller. The map is
 * forwarded through ParamsProviderDef to resolve the components providers.
 */
package app.di6

import app.infoscreen.viewmodel.InfoScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelProviderFactory : Function2<Scope, ParametersHolder, InfoScreenViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InfoScreenViewModel {
        // Fails if the first parameter is missing or not a Map. Its key and value types are not
        // checked at runtime because of type erasure.
        val (dataHolder: Map<String, Any>) = parameters

        return InfoScreenViewModel(
            viewModelComponentsProviders = scope.get(
                parameters = ParamsProviderDef(dataHolder)
            )
        )
    }
}
