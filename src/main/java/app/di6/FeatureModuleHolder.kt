package app.di6

import devicemanager.repository.DeviceManagerDataRepository
import app.fido3.FidoFeatureFlag
import org.koin.core.module.Module
import app.login3.DefaultLoginFormConfig
import app.login3.FormLoginConfigurator
import app.login.form.LoginFormConfig
import app.storage12.BlackBoxDataSource
import app.storage12.RequestHolder
import app.storage12.StorageHolder
import devicemanager.request.DeviceUploadSource
import app.security.model.DeviceManagerRequestConfig
import org.koin.dsl.bind
import org.koin.dsl.module
import login.FeatureFlagsUseCase
import login.GetCustomerUseCase
import customer.CustomerComponent
import gatewayconfig.GlobalConfigHolder
import login.FetchLoginHeaderUseCase
import login.LoginViewStateMapper
import login.DocumentItemMapper
import login6.LoginFailureCounter
import login6.MutableCounter
import login6.StorageLoginFailureCounter

/**
 * Bindings for login and storage, all in the root scope. Factory kinds build a new instance on
 * every lookup; Singleton kinds build one shared instance.
 */
val featureModule: Module = module {
    // Lets FormLoginConfigurator resolve to the login form configurator singleton declared here.
    single<DefaultLoginFormConfig>(definition = ResultProviderFactory.INSTANCE) bind FormLoginConfigurator::class

    factory<FeatureFlagsUseCase>(definition = CacheRepositoryFactory.INSTANCE)

    factory<FidoFeatureFlag>(definition = PairedDependencyFactory.INSTANCE)

    factory<LoginViewStateMapper>(definition = bindingCompositeFactory)

    // The login form's document type choice (LoginGlobalViewModel's DocumentItemMapper).
    factory<DocumentItemMapper>(definition = loginFormViewModelFactory)

    // The login header use case (the import named it login.LoginUseCase, its definition
    // SingleBindingFactory): the one login use case that no other module registers.
    factory<FetchLoginHeaderUseCase>(definition = ContentHostFactory.INSTANCE)

    // LoginFormConfig is a singleton, so every consumer sees the same config instance.
    single<LoginFormConfig>(definition = ClientProviderFactory.instance)

    single<StorageHolder>(definition = ConfigDefinition)

    // The device upload's request config (it holds no host, path, headers or method).
    single { DeviceManagerRequestConfig() }
    single<DeviceUploadSource>(definition = ServiceClientFactory)

    single<BlackBoxDataSource>(definition = SyncRepositoryFactory)

    factory<RequestHolder>(definition = SessionManagerFactory2)

    factory<DeviceManagerDataRepository>(definition = ProfileRepositoryFactory2)

    // The customer service's component on the API host and its customer path.
    single<GlobalConfigHolder>(definition = ConfigProviderFactory)
    single { ConfigClientFactory(this, it) as CustomerComponent }
    factory<GetCustomerUseCase>(definition = ReaderFactory)

    // StorageLoginFailureCounter is a Factory, so each lookup gets a fresh instance unless it
    // shares state through storage. LoginFailureCounter is bound to the same factory, so asking
    // for the interface also yields a new StorageLoginFailureCounter each time.
    factory<StorageLoginFailureCounter>(definition = ProfileStoreFactory.INSTANCE) bind LoginFailureCounter::class

    // MutableCounter, unlike the failure counter, is a singleton, and its state is shared by all
    // users.
    single<MutableCounter>(definition = StoreFactory2.INSTANCE)
}
