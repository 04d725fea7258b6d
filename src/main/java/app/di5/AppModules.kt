package app.di5

import core.dispatchers.AnalyticsDispatchers
import android.content.SharedPreferences
import android.webkit.WebChromeClient
import cache.CacheStore
import cells.CellsConfigSource
import app.cells.host.CellsHost
import client.ClientHolder
import config.ConfigStore
import app.deeplink.DeeplinkDispatch
import app.deeplink.DeeplinkDispatcher
import extras.ExtraModules
import integration.IntegrationModules
import mirazo.CurrentScreenTracker
import app.listeners.ValueListener
import logs.LogStore
import modules.AnalyticsModules
import modules.BaseModules
import modules.CacheModules
import modules.CellsWebModules
import modules.ConfigModules
import app.di6.CoreModules
import modules.DataModules
import modules.DeeplinkModules
import modules.FeatureModules
import app.di6.HwModules
import app.di6.LogModules
import modules.MonitoringModules
import app.di6.NetworkModules
import modules.NotificationModules
import modules.SdkModules
import modules.SecurityModules
import modules.ServiceModules
import modules.SessionModules
import modules.WebModules
import app.navigate.NavigationFlowSource
import notifications.Notifications
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import platform.PlatformModules
import app.results.LoginActivityCallbacks
import scope.ScopeRoot
import app.storage5.UserSessionPreferences
import settings.Configuration
import state.AppStateStore
import survey.Survey
import token.TokenStore
import app.action2.ActionTracker
import app.web2.GeoPermissionWebChromeClient
import app.webchannel.WebChannel

object AppModules {
    /**
     * Loading happens once, when this object is first touched, so every definition resolvable
     * through GlobalContext must exist before appModule is used. The false flag leaves any
     * definitions already registered with the same key in place rather than overriding them.
     */
    init {
        // The other modules are loaded into the global context before this module is built.
        GlobalContext.loadKoinModules(
            BaseModules.module + CoreModules.rootModule + CoreModules.dataModule + FeatureModules.uiModule +
                CoreModules.repositoryModule + SessionModules.module + NetworkModules.networkModule +
                FeatureModules.featureModule + LogModules.logModule + HwModules.hwModule +
                FeatureModules.screenModule + FeatureModules.viewModelModule + ConfigModules.module +
                MonitoringModules.module + CacheModules.module + ServiceModules.module +
                IntegrationModules.module + SdkModules.module + CoreModules.networkModule +
                CoreModules.serviceModule + CellsWebModules.module + CoreModules.storageModule +
                WebModules.module + ExtraModules.module + DataModules.module + CoreModules.settingsModule +
                AnalyticsModules.module + NotificationModules.module + SecurityModules.module +
                DeeplinkModules.module + PlatformModules.module,
            false
        )
    }

    val appModule: Module = module {
        single<ClientHolder>(definition = NavigatorFactory)
        // A factory gives a fresh client per request, and the extra binding lets it be injected
        // where a plain WebChromeClient is expected.
        factory<GeoPermissionWebChromeClient>(definition = GeoPermissionWebChromeClientFactory) bind WebChromeClient::class
        single<ConfigStore>(definition = ApiClientSingleton)
        single<CellsConfigSource>(definition = WebActivityConfigFactory)
        single<CacheStore>(definition = CacheFactory.INSTANCE)
        single<CellsHost.Builder>(definition = CellsHostBuilderFactory)
        single<ConfigSource>(definition = DefaultStoreFactory)
        single<TokenStore>(definition = TokenStoreFactory)
        single<AppStateStore>(definition = LazyClientFactory)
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
        single<ActionTracker>(definition = ActionTrackerDefinition)
        // Callers must use this exact qualifier string; a different name resolves to no
        // definition.
        single<SharedPreferences>(named("component-dm-storage-prefs"), definition = DmStoragePreferencesDefinition)
        single<UserSessionPreferences>(definition = DmStoragePrefsFactory.INSTANCE)
        single<Notifications>(definition = NotificationsFactory.INSTANCE)
        single<CurrentScreenTracker>(definition = LauncherScreenListFactory.INSTANCE)
        factory<LoginActivityCallbacks>(definition = LoginActivityFactory.INSTANCE)
        // Each lookup by DeeplinkDispatcher or DeeplinkDispatch builds a new instance.
        factory<DeeplinkDispatcher>(definition = SecurityFactory.INSTANCE) bind DeeplinkDispatch::class
        factory<Configuration>(definition = ConfigurationFactory.INSTANCE)
        factory<Survey>(definition = SurveyFactory.INSTANCE)
        single<LogStore>(definition = BadgeStoreFactory.INSTANCE)
        single<ScopeRoot>(definition = ScopeRootFactory.INSTANCE)
    }
}
