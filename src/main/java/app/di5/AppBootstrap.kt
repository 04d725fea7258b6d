/*
 * Wires the app's dependency graph and gives the web host its tables of plugins, pages and extras.
 * Construction registers a local Koin module of singletons and loads it with the shared modules in
 * one loadKoinModules call. It then resolves KoinHolder, Context and NotificationHandler, and
 * attaches a PushManager built from whichever push providers resolve. The ConfigSource properties
 * are getters, so every read builds a new registry or map and repeats its Koin lookups against the
 * definitions the constructor loaded. A lookup with no matching definition throws during that
 * read.
 */
package app.di5

import user.AccountType
import akamai.AkamaiInterceptor
import android.app.Application
import android.content.Context
import android.os.Build
import network.anonymous.token.AnonymousTokenInterceptor
import app.di6.CoreModule
import app.di6.emptyModule
import app.di7.timeouts
import app.di6.WebAppModuleHolder
import app.di7.AuthModules
import app.di7.BundlesModule
import app.di7.CoreModules
import app.di7.DeviceModules
import app.di7.DomainModules
import app.di7.ExternalDeviceModules
import app.di7.HeadersModules
import app.di7.InterceptorModules
import app.di7.InterceptorsModule
import app.di7.PrefsModule
import analytics.AppsFlyerTracker
import attribution.AppsFlyerPlugin
import app.meltatec.MeltaTecModule
import app.meltatec.MeltaTecStarter
import app.meltatec.UpdateMeltaTecUseCase
import biocatchplugin.MeltaTecPlugin
import app.meltatec.session.MeltaTecSessionManager
import biometriclogin.BiometricLoginViewModel
import cacheheaders.CacheHeadersComponent
import app.calendar3.CalendarPlugin
import app.listeners.ValueListener
import network2.NetworkClient
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import com.rensatec.google.pay.GoogleTapAndPay
import com.rensatec.notifications.R
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.NotificationImportance
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.google.crypto.tink.shaded.protobuf.i1_2
import auth.config.ConfigurationProvider
import auth.config.GemaAuthConfiguration
import auth.config.LegacyAuthConfiguration
import app.storage5.NeverTimesClickedStorage
import app.storage5.RootDetectionStorage
import app.storage5.UserSessionPreferences
import app.util.functional.SuspendScopedAction
import app.util.functional.Transformer
import push.firebase.impl.FirebasePushProvider
import genericpush.GenericPushProvider
import googlepay.GooglePayPlugin
import app.login.SessionHelper
import app.injection.KoinModules
import app.intent.DeepLinkHolder
import app.intent.ShortcutHolder
import app.labels.LabelProvider
import app.launcher.ActionLauncher
import user.storage.NativeListModalHelper
import app.push.local.PushProvider
import login4.LoginManager
import slidemenu.menu.MenuDataManager
import app.dortevan.DorteVanPlugin
import adobe.mobile.AdobeSdkClient
import app.di6.AdobeMarketingFactory
import notifications.provider.KoinHolder
import notifications.NotificationModules
import notifications.provider.DispatcherModule
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import app.di4.PersonalScopeModule
import plugin.Plugin
import storage.DmPreferencesStorage
import push.manager.PushManagerBuilder
import push.manager.PushManager
import app.notification3.NotificationHandler
import app.push.PushSource
import qrcards.QrCardsModule
import qrcards.QrCardsRoutes
import app.reaction.ReactionProvider
import app.webplugin.ProviderRegistry
import report.ReportService
import app.notification.NotificationResolver
import app.storage2.StorageRouter
import app.landing.viewmodel.Router
import app.push.salesforce.SalesforcePushProvider
import app.security.interceptor.SecurityComponent
import app.session.SessionTokenDispatcher
import app.shortcut2.ShortcutComponent
import shortcut.ShortcutComponentLauncher
import app.shortcut2.ShortcutController
import app.landing.sections.ScheduledShutdownChecker
import app.storage.di.StorageModule
import app.workers.WorkerBackedStore
import terms.CustomerAddressComponent
import app.util.AppUtils

class AppBootstrap : ConfigSource {

    /**
     * loadKoinModules adds to a Koin context that must already be started, so this class can only
     * be built after startKoin. A second instance loads the same modules again and replaces the
     * holder's PushManager.
     */
    init {
        // Koin creates each single here on its first lookup and then returns that same object.
        // singleOf resolves every constructor parameter by type, so a new parameter needs a
        // matching definition somewhere in the loaded list.
        val module = module {

            // A web-state listener: ScreenStateFactory hands every ValueListener to the web-ready reactions.
            singleOf(::SessionTokenDispatcher) bind ValueListener::class

            singleOf(::SessionHelper)

            // The file names of the documents the app downloads (fileui.InjectLabelProvider looks it up).
            single<LabelProvider>(definition = PdfNamesFactory(this@AppBootstrap))

            // The screens the app may start on (CurrentScreenTracker matches activities' simple
            // names against it).
            single<List<String>>(named("launcherScreenList"), definition = ActivityNamesFactory(this@AppBootstrap))

            // Built like SessionHelper above, with its constructor arguments looked up by type on
            // first use.
            singleOf(::WorkerBackedStore)

            singleOf(::NotificationResolver)

            // The gateway configurators of each login: the consumers' global and SSO configurations
            // (GemaConfiguratorsFactory on the Gema host, LoginConfiguratorsFactory on the login path),
            // which the two auth configurations below read under these qualifiers.
            single<Map<String, Any>>(named("globalGemaConfigurators"), definition = GemaConfiguratorsFactory.INSTANCE)
            // Both maps have the type Map<String, Any>, so only the qualifier tells them apart; a
            // lookup without a qualifier matches neither.
            single<Map<String, Any>>(named("globalConfigurators"), definition = LoginConfiguratorsFactory.INSTANCE)

            // A user's auth configuration, by the name of the user's account type.
            single(named(AccountType.PERSONAL.name), definition = GlobalConfiguratorsFactory.INSTANCE) bind ConfigurationProvider::class
            single(named("ENTERPRISE"), definition = GlobalGemaConfiguratorsDefinition) bind ConfigurationProvider::class

            // Configured for the stored user's account type once it is read.
            single(definition = CountryPushRegistration)

            singleOf(::ReportService)

            single(definition = ScheduledShutdownCheckerDefinition)

            // The Adobe SDK client, started once; it is also the plugin that `modules` hands the web host.
            single(definition = AdobeMarketingFactory)

            // One singleton serves both the concrete type and the bound interface, so listeners
            // and direct users share state.
            // MeltaTecStarter is the session store that SessionTokenGenerator hands a personal token to
            // (getOrNull<Transformer<String, Unit>>).
            single(definition = WalletServiceDefinition) bind Transformer::class
            // Binding the raw class means a lookup of SuspendScopedAction resolves here whatever
            // type arguments it names, since generics are erased. The same holds for Transformer
            // above.
            single(definition = UpdateMeltaTecUseCaseDefinition) bind SuspendScopedAction::class
        }


        // KOIN
        loadKoinModules(
            listOf(ExternalDeviceModules.externalDeviceModule, module) +
                    CoreModule.coreModule +
                    InterceptorsModule.interceptorsModule +
                    PrefsModule.module +
                    MeltaTecModule.module +
                    AuthModules.sessionModule +
                    AuthModules.tokenModule +
                    // di7's own Timeouts module, ahead of DomainModules, whose binding of the same
                    // definition also answers EventListener lookups.
                    timeouts +
                    DomainModules.domainModule +
                    StorageModule.module(group = "com.rensatec.co.storage.shared") +
                    CoreModules.networkModule +
                    CoreModules.coreModule +
                    InterceptorModules.interceptorModule +
                    DeviceModules.deviceModule +
                    NotificationModules.module +
                    // the Marketing Cloud provider that the push manager below asks for
                    DispatcherModule.module +
                    QrCardsModule.module(
                        qualifier = QrCardsRoutes.qualifier,
                        path = "qr-tarjetas",
                        url = "https://www.bank.example/personas/landing/qr-tarjetas.html",
                        googleAssistantPath = "https://assistant-url.example",
                        notificationDeepLinkId = "shortcut"
                    ) +
                    HeadersModules.headersModule +
                    PersonalScopeModule.module(personalSuffix = AccountType.PERSONAL.name) +
                    AuthModules.deviceModule +
                    HeadersModules.headersModule +
                    BundlesModule.bundlesModule +
                    WebAppModuleHolder.webAppModule +
                    KoinModules.module +
                    AuthModules.featureModule +
                    emptyModule
        )

        // Must run after loadKoinModules, since Context and KoinHolder come from the
        // loaded modules.
        val notificationCenter = get<KoinHolder>()
        val context = get<Context>()
        // The builder receives this single channel, with HIGH importance, together with the
        // NotificationHandler resolved from the holder.
        val channel = NotificationChannel("BBVA-Notifications-id", "Bank-Notification", NotificationImportance.HIGH)
        // Optional providers: a missing or failing lookup is skipped
        notificationCenter.pushManager = PushManager(context, PushManagerBuilder(notificationCenter.get<NotificationHandler>(), channel).apply {
            // getOrNull gives null for a missing definition but can still throw if creating the
            // instance fails, and notificationCenter.get throws when the definition is missing, so
            // each lookup sits in a try. Handlers are added in order: Salesforce, Firebase,
            // Generic, PushProvider. PushSource goes into sources instead.
            notificationId = R.drawable.icon_notification
            (try { getKoin().getOrNull<SalesforcePushProvider>() } catch (e: Throwable) { null })?.let { addHandler(it) }
            (try { getKoin().getOrNull<FirebasePushProvider>() } catch (e: Throwable) { null })?.let { addHandler(it) }
            (try { notificationCenter.get<PushSource>() } catch (e: Throwable) { null })?.let { sources.add(it) }
            (try { getKoin().getOrNull<GenericPushProvider>() } catch (e: Throwable) { null })?.let { addHandler(it) }
            (try { getKoin().getOrNull<PushProvider>() } catch (e: Throwable) { null })?.let { addHandler(it) }
        })
    }

    /**
     * Each read returns a new ProviderRegistry that maps plugin names to () -> Plugin factories.
     * The Koin lookups inside a lambda run only when that lambda is invoked, not when coreConfig
     * is read.
     */
    override val coreConfig: ProviderRegistry
        get() = ProviderRegistry().apply {
            // Factories that take this AppBootstrap are constructed anew on every read of
            // coreConfig.
            register("Http", HttpPluginFactory(this@AppBootstrap))
            register("DatePicker", DeviceInfoFactory.INSTANCE)
            register("NativeSettings", NativeSettingsPluginFactory)
            register("GeolocationPlugin", LocatorFactory(this@AppBootstrap))
            register("SocialSharing", TrackingFactory.INSTANCE)
            register("Screenshot", ScreenshotPluginFactory)
            register("Sms", SmsFormatFactory)
            register("LocalStoragePlugin", LocalStoragePluginFactory)
            register("DeviceInfo", ContextCheckFactory(this@AppBootstrap))
            register("PermissionsPlugin", PermissionsPluginFactory)
            register("ShowInfoPlugin", StatusImagesDefinition)
            register("PushPlugin", PushManagerDefinition(this@AppBootstrap))
            register("SecureSharing", SessionInitializer(this@AppBootstrap))
            register("ActionLauncher", FileSystemConfigFactory(this@AppBootstrap))
            register("OpenDocument", UrlRouterFactory(this@AppBootstrap))
            register("RateApp", FeedbackFactory.INSTANCE)
            register("Contacts", ContactsFactory)
            register("DeviceManager", AnalyticsFactory.INSTANCE)
            register("Encryption", EncryptionFactory)
            register("PlusTI", PlusTIFactory)
            register("Calendar") {
                // Each invocation builds a new CalendarPlugin from the content resolver of the
                // Context in Koin.
                CalendarPlugin((get<Context>()).contentResolver)
            }
            register("MediaCapturePlugin", MediaCapturePluginFactory)
            register("FileFetcherPlugin", FileFetcherPluginFactory)
            register("AppsFlyerPlugin") {
                // Creating the plugin also stores a new tracker in the static
                // NativeListModalHelper.tracker. That field is therefore assigned only when this
                // lambda runs, and each later run replaces it.
                val tracker = AppsFlyerTracker(get<Application>())
                AppsFlyerPlugin().apply {
                    NativeListModalHelper.tracker = tracker
                }
            }
            register("MeltaTecPlugin") {
                // Same pattern: creating the plugin sets AppUtils.session to the
                // MeltaTecSessionManager from Koin.
                val sessionManager = get<MeltaTecSessionManager>()
                MeltaTecPlugin().apply {
                    AppUtils.session = sessionManager
                }
            }
            // This runs at read time, unlike the lambdas: every read of coreConfig calls provide()
            // and fails if ReactionProvider is undefined. The registered lambda returns that one
            // instance on every call, whereas the factory objects shown in this package each build
            // a new plugin.
            val pluginData = get<ReactionProvider>().provide()
            register(pluginData.id) { pluginData.instance }
            register("SydeVio", SydeVioFactory)
            register("SelfieCapture", SelfieCaptureFactory)
            register("VideoCapture", VideoCaptureFactory)
            // Resolved from Koin rather than constructed, so the plugin's lifetime follows its
            // Koin definition.
            register("DorteVan") { get<DorteVanPlugin>() }
            register("Biometrics", BiometricsFactory)
            register("OcrCard", OcrCardFactory)
            register("Cipher", CipherFactory)
            register("QrPlugin", QrPluginFactory)
            register("GooglePayPlugin") {
                // The GoogleTapAndPay built from this Context goes into the static field i1_2.f,
                // not into the plugin. Each invocation replaces it.
                val context = get<Context>()
                GooglePayPlugin().apply {
                    i1_2.f = GoogleTapAndPay(context)
                }
            }
            register("JalrorenPlugin", JalrorenPluginFactory)
            register("TorriNor", TorriNorFactory)
        }

    /**
     * Resolved on each read; fails if the Adobe client is not registered.
     */
    override val modules: List<Plugin> get() = listOf(get<AdobeSdkClient>())

    /**
     * Page factories keyed by route name. Each read joins two new maps with + into one read-only
     * map and constructs a new ProviderWrapperFactory.
     */
    override val factories: Map<String, () -> LifecyclePage>
        get() = mapOf<String, () -> LifecyclePage>(
            "landing" to LandingPagePresenterFactory,
            "login" to ProviderWrapperFactory(this@AppBootstrap),
            "ixlenia" to IxleNiaControllerFactory,
            "blocked-user" to BlockedUserScreenReactionFactory,
            "webview-error" to WebViewErrorViewFactory,
            "biometry-friendly-fraud" to BiometryFriendlyFraudViewFactory,
            "biometry-error-retry" to BiometryErrorRetryViewFactory,
            "biometry-error" to BiometryErrorViewFactory
        ) + mapOf(
            "biometry-error" to BiometryErrorScreenFactory,
            "external-webview" to ExternalWebViewFactory,
            "fraud-blocked-user" to FraudBlockedUserScreenFactory
        )

    /**
     * The only state factory, under "app". Each read makes a new ScreenStateFactory holding this
     * instance.
     */
    override val stateFactories: Map<String, () -> BaseReactivePage>
        get() = mapOf(
            "app" to ScreenStateFactory(this@AppBootstrap)
        )

    /**
     * DmPreferencesStorage, RootDetectionStorage, DeepLinkHolder, ShortcutHolder and
     * NeverTimesClickedStorage are constructed anew on each read; the other entries come from
     * Koin. The NetworkClient entry is keyed by that class's fully qualified name. All lookups run
     * during the read, so one missing definition makes the whole read throw.
     */
    override val extras: Map<String, Any>
        get() = mapOf(
            "router" to Router,
            NetworkClient::class.java.name to get<NetworkClient>(),
            "component-dm-storage-prefs" to DmPreferencesStorage(get()),
            "component-dm-actionlauncher" to get<ActionLauncher>(),
            "root-datasource" to RootDetectionStorage(get<StorageRouter>()),
            "user-store-datasource" to get<UserSessionPreferences>(),
            "component-dm-menu" to get<MenuDataManager>(),
            "component-dm-terms" to get<CustomerAddressComponent>(),
            "component-dm-headers-interceptor" to get<AccessTokenInterceptor>(),
            "component-dm-login" to get<LoginManager>(),
            "component-ic-cacheheaders" to get<CacheHeadersComponent>(),
            "notification-storage-manager" to DeepLinkHolder(),
            "shortcut-storage-manager" to ShortcutHolder()
        ).let {
            // API 25 is where Android's app shortcuts begin. Below it the map has none of the
            // three shortcut keys, so consumers must handle their absence.
            if (Build.VERSION.SDK_INT >= 25) {
                // mapOf gives a read-only map, so the entries are added to a mutable copy, and
                // toMap returns a read-only result again.
                it.toMutableMap().apply {
                    put("shortcut-component", ShortcutComponent())
                    put("shortcut-controller", ShortcutController(get<Context>()))
                    put("shortcut-component-launcher", ShortcutComponentLauncher())
                }.toMap()
            } else it
        }.let {
            // + returns a new map with six more entries and leaves the previous map untouched.
            it + mapOf(
                "component-ic-security-security-interceptor" to get<SecurityComponent>(),
                "component-dm-dortevan" to get<FidoNetworkManager>(),
                "component-dm-biometriclogin" to get<BiometricLoginViewModel>(),
                "rate-your-app-datasource" to NeverTimesClickedStorage(),
                "component-dm-anonymous-interceptor" to get<AnonymousTokenInterceptor>(),
                "component-dm-akamai-interceptor" to get<AkamaiInterceptor>()
            )
        }
}
