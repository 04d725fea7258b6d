package app.di6

import app.devicemanager.GlobalDeviceManagerData
import parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CompositeServiceDefinition: Scope.(parametersHolder: ParametersHolder) -> GlobalDeviceManagerData = {
    GlobalDeviceManagerData(
        profileDocuments = get(),
        userManager = get(),
        authHandler = get(),
        newsRepository = get(),
    )
}
