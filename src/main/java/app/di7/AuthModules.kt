package app.di7

import app.biometry.DeviceAccessChecker
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import customer.CustomerService
import customer.CustomerServiceApi
import settings.fetch.LocalSettingsFetcher
import settings.fetch.SettingsObserver
import app.util.functional.SuspendSource
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.router2.SplashRouter
import sessionstore.SessionStore
import settings.SingleAppVersionsObserver
import app.user.SavePnnCustomerUseCase

/**
 * Koin modules; each definition delegates to a shared factory instance, so one factory object
 * serves every resolution.
 */
object AuthModules {
    val tokenModule = module {
        factory<SuspendSource<Boolean>>(named("is_token_active_use_case"), AuthenticatorsFactory.instance)

        single<SingleAppVersionsObserver>(definition = PairedServiceDefinition.instance)

        factory<LocalSettingsFetcher>(definition = ServiceWrapperDefinition.instance)

        // Each resolution builds a new checker; the bind lets lookups by SettingsObserver get that
        // same kind of instance.
        factory<DeviceAccessChecker>(definition = CoClientDefinition.instance) bind SettingsObserver::class

        // Definitions in this scope live only as long as a IxleNiaActivity scope is open.
        scope<IxleNiaActivity>(QuaviNoScopeModule.instance)

        single<SavePnnCustomerUseCase>(definition = DeviceWrapperDefinition.instance)
    }

    val sessionModule = module {
        // The splash screen's router (SplashActivity injects it): the country router, which ends at
        // the welcome screen once a version change has been seen.
        single<SplashRouter>(definition = ContractsRepositoryFactory.instance)
    }

    val deviceModule = module {
        factory<SessionStore>(definition = SessionStoreFactory.instance)
    }

    val featureModule = module {
        // One CustomerService is shared by lookups of CustomerService and of CustomerServiceApi.
        single<CustomerService>(definition = CustomerServiceFactory.instance) bind CustomerServiceApi::class
    }
}
