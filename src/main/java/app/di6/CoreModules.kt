package app.di6

import org.koin.core.module.Module
import org.koin.dsl.module
import services.ServiceDefinition
import updates.FlexibleUpdateManager
import updates.FlexibleUpdateManagerProvider

object CoreModules {
    @JvmField
    val coreModule: Module = module {
        // One shared ServiceDefinition per container, while the two update types below are rebuilt
        // on every request.
        single<ServiceDefinition>(definition = StorageProviderFactory.INSTANCE)
        factory<FlexibleUpdateManagerProvider>(definition = PairingProviderFactory.INSTANCE)
        factory<FlexibleUpdateManager>(definition = SimpleRequestFactory.INSTANCE)
    }
}
