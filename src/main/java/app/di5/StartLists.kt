package app.di5

import analytics2.Tracker
import app.cookies.CookieClearer
import app.detection2.AppVersionLongProvider
import app.detection2.AppVersionLongSource
import app.detection2.AppVersionUpdater
import app.detection2.ConfigWrapper
import app.detection2.IsWebViewVersionValidUseCase
import app.di6.AppInfoFactory
import app.di6.CacheFactory
import app.di6.CacheHeadersFactory
import app.di6.ConfigWrapperFactory
import app.di6.EmptyObjectFactory
import app.di6.InteractorFactory
import app.di6.JoinDef
import app.di6.SettingsStoreFactory
import app.di6.VersionNameFactory
import app.router2.WelcomeViewModel
import app.settings.callback.ResultListener
import app.user.MobileServicesStorageInitializer
import app.user.UserDataProvider
import app.user.UserDataRepository
import consent.ConsentManager
import eventbus.EventBus
import root.checker.LocalRootDataSource
import root.state.RootDataSource
import settings.fetch.FetchSettingsUseCase
import app.di6.ContextHolderFactory
import app.di6.DocumentsRequestFactory
import app.di6.EtagWhitelistFactory
import app.di6.GsonBackedFactory
import app.di6.SearchFiltersFactory
import app.di6.SecureSharingFactory
import app.di6.SettingsBackedFactory
import app.di6.StorageDefinition
import app.di6.StorageFactory2
import app.di6.WebDispatcherFactory
import app.securestorage2.KeyValueStorage
import app.storage.AppUtils
import app.storage2.StorageRouter
import app.storage3.SecureKeyValueStore
import app.storage5.AppVersionStorage
import cacheheaders.CacheHeadersComponent
import network.api.AppSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import terms.CustomerAddressComponent
import org.koin.dsl.bind
import user.storage.JwsTokenDataSource
import user.storage.UserDataSource

/*
 * The cache, analytics, security, platform and web lists that AppModules loads: the existing
 * definitions that no other list binds.
 */

/** The cache headers component ("component-ic-cacheheaders") with its whitelist. */
val cacheModule: Module = module {
    single<Map<String, Any>>(named(CacheHeadersComponent.ID), definition = EtagWhitelistFactory)
    single<CacheHeadersComponent> { CacheHeadersFactory(this, it) as CacheHeadersComponent }
}

/** The cookie tracker and its clearer, made per request; they replace AppModules3's constructor forms. */
val analyticsModule: Module = module {
    factory<CookieClearer>(definition = WebDispatcherFactory)
    factory<Tracker>(definition = SearchFiltersFactory)
}

/** The stores behind the StorageRouter: the secure store and the app's local store (with its JWS token). */
val securityModule: Module = module {
    single<SecureKeyValueStore> { SecureSharingFactory(this, it) as SecureKeyValueStore }
    // The local store that the local storage plugin sets up (with the plugin's arguments).
    single<KeyValueStorage> {
        AppUtils.initStorage(androidContext(), null, 30)
        AppUtils.getStorage()
    }
    single<StorageRouter>(definition = StorageFactory2.instance)
    // The JWS token in the local store's volatile part, cleared with the user's data (di6 StorageDefinition).
    single<JwsTokenDataSource> {
        AppUtils.initStorage(androidContext(), null, 30)
        StorageDefinition(this, it)
    } bind UserDataSource::class
}

/** The app settings' repositories (the network client's and the app's) and the stored app version. */
val platformModule: Module = module {
    single<AppSettingsRepository>(definition = GsonBackedFactory.INSTANCE)
    single<appsettings.AppSettingsRepository>(definition = SettingsBackedFactory.INSTANCE)
    single<AppVersionStorage>(definition = ContextHolderFactory.INSTANCE)
}

/** The terms component ("component-dm-terms") that the web pages read. */
val webModule: Module = module {
    single<CustomerAddressComponent>(definition = DocumentsRequestFactory)
}

/**
 * What the splash and welcome screens look up and no other list binds: their definitions
 * (di6, di7) and the classes that the splash builds from the stored settings.
 */
val startModule: Module = module {
    single { ConsentManager() }
    single { EventBus() }
    single { RootDataSource(get()) }
    single { LocalRootDataSource(androidContext()) }
    single { JoinDef(this, it) as UserDataRepository }
    single { SettingsStoreFactory(this, it) as UserDataProvider }
    // The mobile services' callbacks: the splash and the conditions fire them and read nothing back.
    single<ResultListener> { object : ResultListener { override fun onSuccess() {}; override fun onFailure() {}; override fun onCancel() {} } }
    single { InteractorFactory(this, it) as MobileServicesStorageInitializer }
    single<AppVersionLongProvider>(definition = AppInfoFactory)
    single<AppVersionLongSource>(definition = VersionNameFactory)
    single { AppVersionUpdater(get()) }
    single<ConfigWrapper>(definition = ConfigWrapperFactory)
    // The web view's minimum versions, as the stored app settings give them.
    single {
        IsWebViewVersionValidUseCase(androidContext()) {
            get<appsettings.AppSettingsRepository>().readCachedSettings()?.dependenciesVersion?.android?.webview
        }
    }
    single { EmptyObjectFactory(this, it) as WelcomeViewModel }
    // The settings fetch that the splash runs.
    single { CacheFactory(this, it) as FetchSettingsUseCase }
    viewModel { viewmodel.ViewModel() }
}
