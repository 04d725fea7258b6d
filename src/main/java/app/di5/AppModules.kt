package app.di5

import core.dispatchers.AnalyticsDispatchers
import android.content.SharedPreferences
import android.webkit.WebChromeClient
import android.webkit.WebView
import cache.CacheStore
import app.cells.host.FormFactory
import app.cells.host.CellsHost
import app.launcher.ActionLauncher
import component.ComponentContext
import app.deeplink.DeeplinkDispatch
import app.deeplink.DeeplinkDispatcher
import mirazo.CurrentScreenTracker
import app.listeners.ValueListener
import badges.BadgeStore
import app.di6.AppModule as IntegrationModules
import app.di6.AppModuleHolder
import app.di6.AppModules3
import app.di6.AppModules4
import app.di6.ConfigModule
import app.di6.CoreModules
import app.di6.MonitoringModule
import app.di6.SdkProviders
import app.di6.ServiceModule
import app.di6.baseModule
import app.di6.cellsModule
import app.di6.dataModule
import app.di6.featureModule
import app.di6.loginModule
import app.di6.paymentModule
import app.di7.appModule as cellsWebModule
import app.di7.cellsViewModel
import app.di7.configRepositoryModule
import app.di7.coreModule as rootModule
import app.session.SessionModule
import notifications.NotificationModules
import app.di6.HwModules
import app.di6.LogModules
import app.di6.NetworkModules
import app.navigate.NavigationFlowSource
import app.resources2.ResourceHelper
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import app.results.LoginActivityCallbacks
import app.webplugin.ProviderRegistry
import app.storage5.UserSessionPreferences
import app.services.ServiceLocator
import app.network.LazyClient
import notifications.provider.CountryDeeplinkDispatcherProvider
import app.di7.TokenStoreFactory
import app.action2.ActionTracker
import app.web2.GeoPermissionWebChromeClient
import app.domain.usecase.GetUrlUseCase
import app.webchannel.WebChannel
import app.di6.InitializerFactory
import reporting.CrashReporter
import worker.StartupWorker

object AppModules {
    /**
     * Loading happens once, when this object is first touched, so every definition resolvable
     * through GlobalContext must exist before appModule is used. The false flag leaves any
     * definitions already registered with the same key in place rather than overriding them.
     */
    init {
        // The other modules are loaded into the global context before this module is built.
        // The lists under the names they are held by (base, data, ui and feature modules; the
        // screens' scopes; the Cells web activity's definitions); the cache, analytics, security,
        // platform and web lists (StartLists) last, so that theirs replace AppModules3's cookie ones.
        GlobalContext.loadKoinModules(
            baseModule + rootModule + dataModule + cellsModule +
                configRepositoryModule + SessionModule.module + NetworkModules.networkModule +
                featureModule + LogModules.logModule + HwModules.hwModule +
                loginModule + cellsViewModel + ConfigModule.configModule +
                MonitoringModule.monitoringModule + ServiceModule.serviceModule +
                IntegrationModules.appModule + SdkProviders.module +
                CoreModules.coreModule + cellsWebModule + AppModuleHolder.appModule +
                AppModules3.appModule + AppModules4.appModule +
                NotificationModules.module +
                paymentModule + cacheModule + analyticsModule + securityModule + platformModule + webModule + startModule,
            false
        )
    }

    val appModule: Module = module {
        // The native action launcher (the extras' component-dm-actionlauncher).
        single<ActionLauncher>(definition = ActionLauncherDefinition)
        // A factory gives a fresh client per request, and the extra binding lets it be injected
        // where a plain WebChromeClient is expected.
        factory<GeoPermissionWebChromeClient>(definition = GeoPermissionWebChromeClientFactory) bind WebChromeClient::class
        single<ComponentContext>(definition = ApiClientSingleton)
        single<FormFactory>(definition = WebActivityConfigFactory)
        // The host of an account type's site, which the web activity's client keeps in the web view.
        single { GetUrlUseCase(getKoin()) }
        single<CacheStore>(definition = CacheFactory.INSTANCE)
        single<CellsHost.Builder>(definition = CellsHostBuilderFactory)
        single<ConfigSource>(definition = DefaultStoreFactory)
        single<CountryDeeplinkDispatcherProvider>(definition = TokenStoreFactory.instance)
        single<LazyClient>(definition = LazyClientFactory)
        // The qualifier is needed because an unqualified Boolean single would clash with any other
        // Boolean binding; callers must ask for named("check_root").
        single<Boolean>(named("check_root"), definition = RootCheckDefinition)
        single<AnalyticsDispatchers>(definition = AnalyticsDispatchersDefinition)
        // One instance is shared under three types, so a lookup by ValueListener, WebChannel or
        // the declared type all return the same object.
        single<WebChannel>(definition = WebControllerDefinition) binds arrayOf(ValueListener::class, WebChannel::class)
        // This also binds ValueListener, so both this and the WebChannel single claim that type;
        // asking for a single ValueListener gets only one of them.
        single<NavigationFlowSource>(definition = WebNavigateDispatcherDefinition) binds arrayOf(ValueListener::class, NavigationFlowSource::class)
        // One tracker for the splash screen and the components whose actions it waits for
        // (SurveyFactory builds it).
        single<ActionTracker>(definition = SurveyFactory.INSTANCE)
        // Callers must use this exact qualifier string; a different name resolves to no
        // definition.
        single<SharedPreferences>(named("component-dm-storage-prefs"), definition = DmStoragePreferencesDefinition)
        single<UserSessionPreferences>(definition = DmStoragePrefsFactory.INSTANCE)
        single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
        single<CurrentScreenTracker>(definition = LauncherScreenListFactory.INSTANCE)
        factory<LoginActivityCallbacks>(definition = LoginActivityFactory.INSTANCE)
        // Each lookup by DeeplinkDispatcher or DeeplinkDispatch builds a new instance.
        factory<DeeplinkDispatcher>(definition = SecurityFactory.INSTANCE) bind DeeplinkDispatch::class
        factory<ServiceLocator>(definition = ConfigurationFactory.INSTANCE)
        single<BadgeStore>(definition = BadgeStoreFactory.INSTANCE)
        single<ProviderRegistry>(definition = ScopeRootFactory.INSTANCE)
        // The App's start-up work and its crash reporter.
        single<StartupWorker> { StartupWorker() }
        single<CrashReporter>(definition = InitializerFactory)
        // The App's storage: the WebView of the cached Cells web controller.
        factory<WebView>(definition = WebViewFactory.INSTANCE)
    }
}
