package app.di6

import app.inappupdate.CheckForFlexibleUpdateUseCase
import app.inappupdate.InstallFlexibleUpdateUseCase
import app.inappupdate.UpdateManager2
import app.storage5.StorageHolder
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import app.services.ServiceLocator

object CoreModules {
    @JvmField
    val coreModule: Module = module {
        // One shared ServiceLocator per container, while the two update types below are rebuilt
        // on every request.
        single<ServiceLocator>(definition = StorageProviderFactory)
        factory<InstallFlexibleUpdateUseCase>(definition = PairingProviderFactory)
        factory<CheckForFlexibleUpdateUseCase>(definition = SimpleRequestFactory)
        // What the flexible update use cases ask their services for, which no module bound: Google
        // Play's update manager, made at start so that it follows the activities from the first,
        // and the local store of the update's schedule.
        single(createdAtStart = true) { UpdateManager2(androidApplication(), AppUpdateManagerFactory.create(androidApplication())) }
        factory<StorageHolder>(definition = AnalyticsFactory.INSTANCE)
    }
}
