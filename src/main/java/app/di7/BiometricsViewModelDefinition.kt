/*
 * Builds the login view model from a params map passed as an injection parameter.
 */
package app.di7

import login.viewmodel.LoginViewModel
import app.action2.KoinServiceHolder
import component.status.ComponentStatusReporter
import org.koin.core.definition.Definition

/**
 * The service holder is resolved with the map's context hash as its parameter, and that one holder
 * feeds both the "biometrics" reporter and the view model.
 */
val BiometricsViewModelDefinition: Definition<LoginViewModel> = { (params: Map<String, Any?>) ->
    val viewService = get<KoinServiceHolder>(parameters = ParamsProvider(params))
    val statusReporter = ComponentStatusReporter(viewService, "biometrics")

    LoginViewModel(viewService, statusReporter)
}
