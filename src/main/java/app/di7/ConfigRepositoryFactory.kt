package app.di7

import fido.auth.FidoDependencies
import fido.auth.InitConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.di7.CoreModules.facetsUrlQualifier
import app.di7.ExternalDeviceModules.externalDeviceIdQualifier

val configRepositoryModule = module {

    // A single, so the FIDO configuration is built once from the externally qualified device id
    // and the facets URL.
    single {
        FidoDependencies(get(), InitConfiguration(get(
            qualifier = externalDeviceIdQualifier), get(facetsUrlQualifier)), androidContext())
    }
}
