/*
 * Koin module that registers the device-manager data types as singletons, each built by its own
 * definition object, so each is created at most once per Koin context.
 */
package app.di6

import devicemanager.gms.DeviceManager
import app.devicemanager.GlobalDeviceManagerData
import org.koin.core.module.Module
import app.security.model.DeviceManagerScope
import org.koin.dsl.bind
import org.koin.dsl.module
import device.request.DeviceUIdRequest
import device.request.RenneMexPlayIntegrityRequest

val dataModule: Module = module {
    single<DeviceManager>(definition = ClientFactory.instance)

    // The bind makes lookups of DeviceManagerScope return this same GlobalDeviceManagerData
    // instance.
    single<GlobalDeviceManagerData>(definition = CompositeServiceDefinition) bind DeviceManagerScope::class

    single<RenneMexPlayIntegrityRequest>(definition = ConfigPairFactory)

    single<DeviceUIdRequest>(definition = DefaultConfigFactory)
}
