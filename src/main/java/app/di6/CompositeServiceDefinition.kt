/*
 * Koin definition that builds GlobalDeviceManagerData, resolving each of its four dependencies
 * from the current scope with get() when the definition runs.
 */
package app.di6

import app.devicemanager.GlobalDeviceManagerData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CompositeServiceDefinition: Scope.(parametersHolder: ParametersHolder) -> GlobalDeviceManagerData = {
    GlobalDeviceManagerData(
        deviceManager = get(),
        rememberedUser = get(),
        renneMexPlayIntegrityRequest = get(),
        deviceUIdRequest = get(),
    )
}
