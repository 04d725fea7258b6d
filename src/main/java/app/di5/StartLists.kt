package app.di5

import analytics2.Tracker
import app.cookies.CookieClearer
import app.di6.CacheHeadersFactory
import app.di6.ContextHolderFactory
import app.di6.DocumentsRequestFactory
import app.di6.EtagWhitelistFactory
import app.di6.GsonBackedFactory
import app.di6.SearchFiltersFactory
import app.di6.SecureSharingFactory
import app.di6.SettingsBackedFactory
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
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import terms.CustomerAddressComponent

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

/** The stores behind the StorageRouter: the secure store and the app's local store. */
val securityModule: Module = module {
    single<SecureKeyValueStore> { SecureSharingFactory(this, it) as SecureKeyValueStore }
    // The local store that the local storage plugin sets up (with the plugin's arguments).
    single<KeyValueStorage> {
        AppUtils.initStorage(androidContext(), null, 30)
        AppUtils.getStorage()
    }
    single<StorageRouter>(definition = StorageFactory2.instance)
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
