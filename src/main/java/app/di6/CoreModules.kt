package app.di6

import org.koin.core.module.Module
import org.koin.dsl.module
import app.services.ServiceLocator as ServiceDefinition
import flexibleupdate.FlexibleUpdateManager
import flexibleupdate.FlexibleUpdateViewModel as FlexibleUpdateManagerProvider

object CoreModules {
    @JvmField
    val coreModule: Module = module {
        // One shared ServiceDefinition per container, while the two update types below are rebuilt
        // on every request.
        single<ServiceDefinition>(definition = StorageProviderFactory)
        factory<FlexibleUpdateManagerProvider>(definition = PairingProviderFactory)
        factory<FlexibleUpdateManager>(definition = SimpleRequestFactory)
    }
}
