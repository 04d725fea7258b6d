package di

import app.action2.ActionTracker
import app.channels.SharedFlows
import app.deeplink.DeeplinkDispatch
import app.di5.ActionLauncherDefinition
import app.di5.BadgeStoreFactory
import app.di5.CacheFactory
import app.di5.RootCheckDefinition
import app.di5.SurveyFactory
import action.ActionKey
import app.cells.host.CacheRegistry
import app.config2.AppSettings
import app.config2.ValueResult
import app.di6.AppModule
import app.di6.HwModules
import component.ComponentContext
import settings.AppSettingsResultObserver
import settings.TermsObserver
import settings.WebAppSettingsObserver
import settings.fetch.SettingsObserver
import terms.CustomerAddressComponent
import app.di6.AppModules3
import app.di6.AppModules4
import app.di6.ViewModelProviderFactory
import app.di6.WebDispatcherFactory3
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.menu3.ClickAction
import app.menu3.MenuClickAction
import app.webview6.WebDispatcher
import events.EventListener
import app.services.ServiceLocator
import app.di6.AlternateProviderFactory
import app.di6.ProviderFactory
import app.di6.RemoteDataSourceFactory
import app.menu.MenuItemsRepository
import app.storage.json.JsonStorageHolder
import app.menu.usecase.MenuItemsSource
import app.di6.ProviderListFactory
import app.menu.binding.processList
import app.menu3.UserMenu
import app.menu5.MenuProcessor
import app.navigation3.IconNavItem
import app.settings.ImageId
import consent.config.MenuType
import app.menu.usecase.MenuVersionUpdater
import com.rensatec.slidemenuview.domain.model.MenuItemSpec
import com.rensatec.slidemenuview.domain.model.MenuItems
import utils.Either
import app.featureflags.FeatureFlagsHolder
import app.storage5.AppVersionStorage
import com.rensatec.cells.component.kit.featureflag.FlagState
import featureflags.FeatureFlagScope
import flagsources.FeatureFlagsFetcher
import kotlinx.coroutines.runBlocking
import app.messages.ErrorMessageSource
import analytics2.AnalyticsTracker
import networking.NetworkPlugin
import app.di6.AppModuleHolder
import app.di6.ConfigModule
import app.di6.EmptyProviderSingleton
import app.di6.FsFactory
import app.featureflags.FeatureFlagsRepository
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import app.di6.featureModule
import app.di7.SessionFactoryDefinition
import app.di7.StoreFactoryDefinition
import app.login.form.FormFactory
import app.login.form.LoginFormFactory
import app.login.form.LoginStateFactory
import app.login.form.RememberedUserFormFactory
import app.login3.DefaultLoginFormConfig
import app.login3.FormLoginConfigurator
import featureflag.FeatureFlagManager
import login.LoginViewStateMapper
import login6.LoginFailureCounter
import login6.StorageLoginFailureCounter
import org.junit.Assert.assertSame
import app.di6.IndexedItemFactory
import app.di6.InitializerFactory
import app.di6.ViewModelFactory
import app.action2.KoinServiceHolder
import app.splash.SplashViewModelImpl
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import viewmodelparams.activityParams
import app.di6.LogModules
import app.di6.MonitoringModule
import app.di6.NetworkModules
import app.di6.ServiceModule
import app.di7.EnrollmentEndpointsFactory
import app.di7.HeadersModules
import app.landing.viewmodel.Route
import app.launcher.ActionLauncher
import badges.BadgeStore
import cache.CacheStore
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.QRDeepLinkModel
import app.di7.coreModule
import app.json3.JsonParser2
import app.opendocument.UriExporter
import app.request.Endpoint
import app.request.Endpoints
import app.storage2.StorageRouter
import app.token2.MelvaVoConfig
import app.webchannel.WebChannel
import app.webview.RouterWebView
import com.google.gson.Gson
import http.HttpMethod
import com.sun.net.httpserver.HttpServer
import crashsdk.FirebaseCrashlytics
import java.net.InetSocketAddress
import java.io.File
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel
import login.RememberedUserStorageTest.MemoryStore
import loghandler.CompositeLogHandler
import network.api.AppSettingsRepository
import network2.NetworkClient
import notifications.NotificationModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.NoParameterFoundException
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.shadows.ShadowLog
import reporting.CrashReporter
import sharedstorage.ScopedPreferencesStorage
import web.appWithAssets
import android.os.Bundle
import app.controls.StatefulControls
import app.deeplink4.DeeplinkConfig
import app.deeplink4.QRConfig
import app.deeplink5.DeeplinkQualifiers
import app.di4.PersonalScopeModule
import app.di7.BundlesModule
import app.di7.InterceptorModules
import app.filter.ProfileFilter
import changeuser.FidoSetting
import changeuser.PushNotificationSetting
import qrcards.QrCardsModule
import qrcards.QrCardsRoutes
import user.AccountType
import user.UserProfileConfiguration
import java.lang.reflect.Proxy
import app.di7.PrefsModule
import app.meltatec.MeltaTecModule
import app.meltatec.session.MeltaTecSessionManager
import app.query.callback.QueryCallback
import app.result4.Result2
import com.rensatec.meltatec.data.domain.InitEntity
import com.rensatec.meltatec.data.domain.StartEntity
import app.user.DeleteUserDataUseCase
import org.junit.Assert.assertNull
import org.koin.core.parameter.parametersOf
import user.storage.RememberedUserDataSource
import akamai.AkamaiInterceptor
import app.di7.InterceptorsModule
import app.security.interceptor.SecurityComponent
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import network.anonymous.token.AnonymousTokenInterceptor
import app.di7.ExternalDeviceModules
import app.di7.DeviceModules
import app.uid.UidProvider
import app.navigate.WebLoadState
import kotlinx.coroutines.flow.emptyFlow
import app.injection.KoinModules
import app.di7.DomainModules
import app.navigate.NavigationFlowSource
import app.webapp.viewmodel.LandingSession
import com.rensatec.glomohybrid.webapp.WebAppActivity

/**
 * The Koin modules of the di part that compile, loaded as AppBootstrap and KoinSetup load them
 * (with the App's context): the web view's headers module, the file-sharing module, the log,
 * notification, monitoring and core (notification channels) modules, and the crash reporter as
 * AppModules binds it (InitializerFactory), with AppModules' own bindings whose definitions compile.
 * AppBootstrap itself, and AppModules that KoinSetup loads,
 * still wait on classes of other parts; so does the web channel, which the test binds in its place.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    // FileProvider keeps each authority's roots in a static cache, while each Robolectric test has
    // a data folder of its own: forget the roots of the test before.
    @org.junit.Before
    fun forgetFileProviderRoots() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    private var koinApp: KoinApplication? = null

    @After
    fun close() {
        koinApp?.close()
    }

    private fun load(): KoinApplication = koinApplication {
        // The app with the environments' global configuration that ConfigModule reads.
        androidContext(appWithAssets(mapOf("routes/common/global.json" to GLOBAL_CONFIG)))
        modules(
            HeadersModules.headersModule, AppModuleHolder.appModule, LogModules.logModule,
            NotificationModules.module, MonitoringModule.monitoringModule, coreModule,
            NetworkModules.networkModule, ConfigModule.configModule, ServiceModule.serviceModule,
            AppModule.appModule,
            // AppBootstrap's module lists that compile, with the arguments it gives them.
            PersonalScopeModule.module(personalSuffix = AccountType.PERSONAL.name),
            QrCardsModule.module(
                qualifier = QrCardsRoutes.qualifier,
                path = "qr-tarjetas",
                url = "https://www.bank.example/personas/landing/qr-tarjetas.html",
                googleAssistantPath = "https://assistant-url.example",
                notificationDeepLinkId = "shortcut"
            ),
            InterceptorModules.interceptorModule, BundlesModule.bundlesModule, DeviceModules.deviceModule,
            module {
                single<CrashReporter>(definition = InitializerFactory)
                // AppModules' own bindings whose definitions compile.
                single<ActionLauncher>(definition = ActionLauncherDefinition)
                single<CacheStore>(definition = CacheFactory.INSTANCE)
                single<Boolean>(named("check_root"), definition = RootCheckDefinition)
                single<ActionTracker>(definition = SurveyFactory.INSTANCE)
                single<BadgeStore>(definition = BadgeStoreFactory.INSTANCE)
                // CoreModules' FIDO endpoints (the module waits on the FIDO network manager).
                factory<Endpoints>(definition = EnrollmentEndpointsFactory.instance)
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                // The stored app settings that the network client reads its speed thresholds from
                // (the data module's definition waits on its module list).
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
                single { AppSettingsRepository(get(), JsonParser2(Gson())) }
                // The terms component, whose terms the document commands read (StartLists' web list binds it).
                single { terms.CustomerAddressComponent() }
                // AppModules4's stored feature flags (its module waits on the other flag definitions).
                single<FeatureFlagsRepository>(definition = FsFactory)
                // The biometric login's enrolment state (CoreModules' FIDO settings manager waits on
                // the FIDO network manager): enrolled.
                single<StatefulControls> {
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatefulControls::class.java)) { _, method, _ ->
                        if (method.name == "isActive") true else null
                    } as StatefulControls
                }
            },
        )
    }.also { koinApp = it }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRootDefinitionResolves() {
        val koin = load().koin
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }.distinct()
        assertFalse(definitions.isEmpty())

        definitions.forEach { definition ->
            val made = runCatching { koin.getOrNull<Any>(definition.primaryType, definition.qualifier) }
            // A definition that takes its caller's parameters (the document use cases' network client) is resolved by its caller.
            if (generateSequence(made.exceptionOrNull()) { it.cause }.any { it is NoParameterFoundException }) return@forEach
            assertNotNull(definition.toString(), made.getOrThrow())
        }
    }

    @Test
    fun featureFlagsKeptInStorageAreReadBackAfterARestart() {
        val koin = load().koin
        val flags = FeatureFlags(mapOf("landing" to mapOf("cards" to true)))

        koin.get<FeatureFlagsRepository>().saveFeatureFlags(flags)

        // A new repository on the same storage, as after the app starts again, reads the stored copy.
        assertEquals(flags, FeatureFlagsRepository(koin.get<StorageRouter>()).getFeatureFlags())
    }

    @Test
    fun webViewRouterIsAFreshFactoryInstancePerLookup() {
        val koin = load().koin

        // WebViewActivity injects this router; each screen gets its own, so its navigation
        // choice (webViewAction) is not shared between screens.
        val first = koin.get<RouterWebView>()
        val second = koin.get<RouterWebView>()
        assertNotSame(first, second)
    }

    @Test
    fun downloadedFileIsHandedOutUnderTheAppsFileProvider() {
        val koin = load().koin

        // Downloads land in the app's glomo_storage folder; the exporter hands a file there to
        // other apps as a content URI of the provider that the manifest declares.
        val folder = koin.get<File>(named("files_path")).apply { mkdirs() }
        val file = File(folder, "receipt.pdf").apply { writeText("%PDF-1.4") }

        val uri = koin.get<UriExporter>().exportUri(file.absolutePath)

        assertEquals("content://com.rensatec.glomohybrid.fileprovider/files/glomo_storage/receipt.pdf", uri)
    }

    @Test
    fun logHandlerSetTheAppRegistersPrintsAndReportsEachItem() {
        val koin = load().koin

        // As App.onCreate: the handler set under its qualifier replaces the catch-all logger.
        val set = koin.get<CompositeLogHandler>(LogModules.logHandlersQualifier)
        LogDispatcher.register(set.tag, set.handlers)

        LogDispatcher.log("com.rensatec.glomohybrid.web", LogLevel.WARNING, LogItem(mapOf("tag" to "Web", "message" to "slow page")))

        assertEquals(listOf("slow page"), ShadowLog.getLogsForTag("Web").map { it.msg })
        // The crash reporter that AppModules binds has started the crash SDK and logs to it.
        val crashSdk = FirebaseCrashlytics.instance()
        assertTrue(crashSdk.started)
        assertTrue(crashSdk.core.recorder.lines.last().endsWith(" TAG[Web]\nMESSAGE[slow page]"))
    }

    @Test
    fun qrReadFromADeepLinkOpensTheQrScannersLoadingScreen() {
        val koin = load().koin

        // The country dispatcher that DeviceModules binds as its token store answers lookups by DeeplinkDispatch:
        // a QR it is handed goes to the QR scanner's loading screen, with the QR's text as its payload.
        koin.get<DeeplinkDispatch>().dispatchQrDeeplink(QRPayload("0002010102"))
        shadowOf(Looper.getMainLooper()).idle()

        val deeplink = SharedFlows.qrDeepLinkFlow.replayCache.last() as QRDeepLinkModel
        assertEquals(Route.Screen("qrScannerLoading"), deeplink.route)
        assertEquals(mapOf("qr" to "0002010102"), deeplink.payload)
    }

    @Test
    fun networkClientSendsTheAppsUserAgentAndKeepsTheServersCookie() {
        val koin = load().koin
        val seen = mutableListOf<Pair<String?, String?>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                seen += exchange.requestHeaders.getFirst("User-Agent") to exchange.requestHeaders.getFirst("Cookie")
                exchange.responseHeaders.add("Set-Cookie", "session=abc; Path=/")
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        try {
            // The app's client as the network module builds it: OkHttp on the shared cookie
            // manager, with every bound sensor callback (the user agent among them) on each request.
            val client = koin.get<NetworkClient>()
            repeat(2) {
                val response = client.executeWith { request ->
                    request.url = "http://127.0.0.1:${server.address.port}/settings"
                    request.method = HttpMethod.GET
                }
                assertEquals(200, response.code)
            }
        } finally {
            server.stop(0)
        }

        assertTrue(seen[0].first!!.startsWith("GLOMO_CO/"))
        assertEquals(null, seen[0].second)
        assertEquals("session=abc", seen[1].second)
    }

    @Test
    fun configModuleGivesTheBuildEnvironmentsHostsAndPaths() {
        val koin = load().koin

        // The build's environment (prod) picks each host; paths come from its own set or the
        // default one; a host and path pair with a blank part is left out.
        assertEquals("https://api.bank.test", koin.get<String>(named("config_host")))
        assertEquals(mapOf("login" to "/login", "customerSubPath" to "/customers"), koin.get<Map<String, String>>(named("config_paths")))
        assertEquals("https://gema.bank.test", koin.get<String>(named("gema_host")))
        assertEquals("/gema", koin.get<String>(named("gema_path")))
        assertEquals("", koin.get<String>(named("single_host")))
        assertEquals(MelvaVoConfig("https://token.bank.test/manager", "glomo"), koin.get<MelvaVoConfig>(named("soft_token_config")))

        // The FIDO enrollment endpoints under the customer path of the API host; both
        // authentication steps post to the login path.
        val endpoints = koin.get<Endpoints>()
        val enrollments = "/customers/authentication-devices/v0/device-biometrics/enrollments"
        assertEquals(Endpoint.PostEndpoint("https://api.bank.test", enrollments), endpoints.registerInitEndpoint)
        assertEquals(Endpoint.DeleteEndpoint("https://api.bank.test", enrollments), endpoints.deleteEndpoint)
        assertEquals(Endpoint.PostEndpoint("https://api.bank.test", "/login"), endpoints.authFinishEndpoint)
    }

    @Test
    fun splashScreensViewModelGetsTheServicesOfItsOwnActivity() {
        val koin = load().koin
        // cellsModule's definitions of the splash screen's view model and of a screen's services.
        koin.loadModules(listOf(module {
            factory<KoinServiceHolder>(definition = IndexedItemFactory)
            factory<SplashViewModelImpl>(definition = ViewModelFactory)
        }))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()

        // As SplashActivity asks for it (activityParams): its services are keyed by its activity.
        val viewModel = koin.get<SplashViewModelImpl> { activity.activityParams() }

        assertEquals(activity.hashCode(), viewModel.koinHolder.scopeId)
    }

    @Test
    fun featureModuleGivesTheLoginFormsAndTheLoginFailureCounter() {
        val koin = load().koin
        koin.loadModules(listOf(featureModule, module {
            // What AppModules4 and DomainModules bind (their lists wait on other parts), as they bind it.
            single<FeatureFlagManager>(definition = EmptyProviderSingleton)
            factory<RememberedUserFormFactory>(definition = SessionFactoryDefinition) bind FormFactory::class
            factory<LoginFormFactory>(definition = StoreFactoryDefinition) bind LoginStateFactory::class
            single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
        }))

        // The login screen's view-state mapper from its three forms; both login forms share the
        // one form configurator; the failure counter asked for by its interface is kept in storage.
        assertNotNull(koin.get<LoginViewStateMapper>())
        assertSame(koin.get<DefaultLoginFormConfig>(), koin.get<FormLoginConfigurator>())
        assertTrue(koin.get<LoginFailureCounter>() is StorageLoginFailureCounter)
    }

    @Test
    fun settingsObserversSaveTheTermsThatTheTermsComponentTurnsIntoDocumentUrls() {
        val koin = load().koin
        val termsComponent = CustomerAddressComponent().apply {
            setParams(mapOf("host" to "https://docs.bank.test", "path" to "/documents/%s.pdf"))
        }
        CacheRegistry.register(koin.get<WebChannel>(), "web-dispatcher")
        koin.loadModules(listOf(HwModules.hwModule, module { single { termsComponent } }))

        // Every settings observer of HwModules, each also resolved as a SettingsObserver.
        val observers = koin.getAll<SettingsObserver>()
        assertEquals(
            setOf(TermsObserver::class, WebAppSettingsObserver::class, AppSettingsResultObserver::class),
            observers.map { it::class }.toSet(),
        )

        val urls = mutableListOf<Any?>()
        termsComponent.listeners.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) { urls.add(data) }
        })
        termsComponent.requestTermsUrl("privacy")
        assertTrue(urls.isEmpty())

        val settings = AppSettings(mapOf("termsAndConditions" to listOf(mapOf("name" to "privacy", "id" to "7"))))
        observers.filterIsInstance<TermsObserver>().single().onSettingsFetched(ValueResult.Success(settings))
        // The terms are saved off the main thread; the terms' name then gives its document's URL.
        repeat(100) {
            if (urls.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                termsComponent.requestTermsUrl("privacy")
                Thread.sleep(20)
            }
        }
        assertEquals(listOf("https://docs.bank.test/documents/7.pdf"), urls)
        termsComponent.requestTermsUrl("unknown")
        assertEquals(1, urls.size)
    }

    @Test
    fun appModules3NamesAMenuItemByItsCode() {
        val koin = load().koin
        koin.loadModules(listOf(AppModules3.appModule))

        // The landing's menu-tap tracking asks Koin for this source: a menu code gives the item's
        // name, a code of no item (the logout header's) gives none; the module's plugins resolve.
        val names = koin.get<ErrorMessageSource>()
        assertEquals("taxCertificates", names.getMessage(14))
        assertEquals("", names.getMessage(0))
        assertNotNull(koin.get<NetworkPlugin>())
        assertSame(koin.get<AnalyticsTracker>(), koin.get<AnalyticsTracker>())
    }

    @Test
    fun featureFlagsFetchedFromTheServerAreKeptAndTheirStatesReachThePages() {
        // The stored app version is read from the app's preferences through the global Koin context.
        val koin = GlobalContext.startKoin(load()).koin
        try {
            fetchFeatureFlags(koin)
        } finally {
            GlobalContext.stopKoin()
            koinApp = null
        }
    }

    private fun fetchFeatureFlags(koin: Koin) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/features") { exchange ->
                val body = """{"featureFlagCollection": {"glomo.login.lowcostOff": {"value": true},
                    "glomo.landing.fido": {"value": false}}, "landingItems": {"cards": true}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        koin.loadModules(listOf(AppModules4.appModule, module {
            single { AppVersionStorage(androidContext()) }
            // The features URL of the remote configuration, pointed at this machine.
            single { FeatureFlagsFetcher(get(), "http://127.0.0.1:${server.address.port}/features") }
        }))
        try {
            // As the splash fetches them; AppModules4's repository then keeps them.
            runBlocking { koin.get<FeatureFlagsFetcher>().execute(FeatureFlagScope.Remote) }
        } finally {
            server.stop(0)
        }
        val repository = koin.get<featureflags.FeatureFlagsRepository>()
        val flags = repository.getFeatureFlags(FeatureFlagScope.Remote)!!

        assertEquals(mapOf("cards" to true), flags.getLanding())
        assertSame(flags, repository.getFlags(FeatureFlagScope.Local))
        // The pages' flag manager gets each flag's state.
        val manager = koin.get<FeatureFlagManager>()
        assertEquals(FlagState.Enable, manager.flags["glomo.login.lowcostOff"])
        assertEquals(FlagState.Disable, manager.flags["glomo.landing.fido"])
        assertEquals(manager.flags.toMap(), manager.flagsFlow.value)
        // After a restart the stored copy is read, unless the app's version has changed since.
        val restarted = { changed: Boolean ->
            featureflags.FeatureFlagsRepository(FeatureFlagsHolder(), koin.get(), manager, koin.get(), changed)
        }
        assertEquals(flags, restarted(false).getFeatureFlags(FeatureFlagScope.Local))
        assertEquals(null, restarted(true).getFeatureFlags(FeatureFlagScope.Local))
    }

    @Test
    fun appBootstrapsModuleListsGiveTheDeepLinkConfigTheOnboardingBundleAndTheChangeUserFeatures() {
        val koin = load().koin

        // QrCardsModule's deep-link configuration, read as the splash screen reads it.
        val deeplink = koin.get<DeeplinkConfig>(DeeplinkQualifiers.deeplinkConfigQualifier)
        assertEquals(QRConfig("https://www.bank.example/personas/landing/qr-tarjetas.html", "qr-tarjetas"), deeplink.qrConfig)
        assertEquals("https://assistant-url.example", deeplink.googleAssistantConfig.url)
        assertEquals("shortcut", deeplink.notificationDeepLink)

        // BundlesModule: the onboarding web app opens the environment's onboarding page, and the
        // Akamai config its bundle names is bound under that name, on the API host.
        val bundle = koin.get<Bundle>(named("cuenta_en_linea_web_app_bundle"))
        assertEquals("https://onboarding.bank.test/cuenta", bundle.getString("url"))
        val akamai = koin.get<Map<String, Any>>(named(bundle.getString("AkamaiConfigKey")!!))
        assertEquals("https://api.bank.test", akamai["host"])

        // InterceptorModules: what a user changing accounts loses, for a profile with no soft
        // token: the biometric login (enrolled) and the push notifications (on).
        val features = koin.get<ProfileFilter>().filter(UserProfileConfiguration())
        assertEquals(listOf(PushNotificationSetting::class, FidoSetting::class), features.map { it::class })
    }

    @Test
    fun prefsModuleDeletesTheRememberedUserWithTheUsersDataAndKeepsTheDeviceId() {
        val koin = load().koin
        koin.loadModules(listOf(PrefsModule.module))
        val storage = koin.get<StorageRouter>()
        val remembered = koin.get<RememberedUserDataSource>()
        remembered.saveRememberedUser("ana", "12345")
        storage.put("deviceId", "A1")
        assertEquals("12345", remembered.loadRememberedUser()?.document)

        // As the login screen's remove-user step asks for it (all of the user's data): every data
        // source the module binds is cleared, and the kept keys stay.
        runBlocking { koin.get<DeleteUserDataUseCase> { parametersOf(false) }.load() }

        assertNull(remembered.loadRememberedUser())
        assertEquals("A1", storage.getString("deviceId"))
    }

    @Test
    fun externalDeviceModuleAssignsTheDeviceIdOnceAndKeepsItInTheStore() {
        val koin = load().koin
        koin.loadModules(listOf(ExternalDeviceModules.externalDeviceModule))

        // The device id that the FIDO configuration reads (ConfigRepositoryFactory's qualified lookup).
        val id = koin.get<Lazy<String?>>(ExternalDeviceModules.externalDeviceIdQualifier).value
        assertEquals(32, id?.length)
        assertEquals(id, koin.get<StorageRouter>().getString("deviceId"))
        assertEquals(id, koin.get<Lazy<String?>>(ExternalDeviceModules.externalDeviceIdQualifier).value)
    }

    @Test
    fun meltaTecModulesSessionManagerScoresTheSessionAndTheObserverKeepsItsId() {
        val koin = load().koin
        koin.loadModules(listOf(MeltaTecModule.module))
        val bodies = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/v6/score") { exchange ->
                bodies += exchange.requestBody.readBytes().decodeToString()
                // The first score is accepted, the second refused.
                exchange.sendResponseHeaders(if (bodies.size == 1) 200 else 500, -1)
                exchange.close()
            }
            start()
        }
        // The session manager that AppBootstrap's MeltaTec plugin hands its commands.
        val manager = koin.get<MeltaTecSessionManager>()
        val entity = InitEntity("http://127.0.0.1:${server.address.port}", "init", "u-1", "cs-1", "ATO", "glomo", "app", "cid")
        try {
            assertEquals(Result2.Success(Unit), runBlocking { manager.initialize(entity) })
            assertTrue(runBlocking { manager.initialize(entity) } is Result2.Error)
        } finally {
            server.stop(0)
        }
        assertTrue(bodies[0], bodies[0].contains("\"CustomerSessionID\":\"cs-1\""))
        assertTrue(bodies[0], bodies[0].contains("\"CustomerId\":\"cs-1\""))

        // A context change before the SDK is started fails; after the start it goes through.
        assertTrue(manager.changeContext("login") is Result2.Error)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(Result2.Success(Unit), manager.startSession(app, StartEntity("cid", "https://wup.bank.test", "cs-1"), null))
        assertEquals(Result2.Success(Unit), manager.changeContext("login"))

        // The observer keeps the session id it is told, encrypted, where the app reads it back.
        runBlocking { koin.get<QueryCallback>().fetch("cs-2") }
        assertEquals("cs-2", koin.get<StorageRouter>().getString("customerbiocatch", encrypted = true))
    }

    @Test
    fun sideMenuItemsOfTheInstalledVersionAreKeptAndSupplied() {
        val koin = load().koin
        // loginModule's menu definitions (the module waits on the screens of other parts).
        koin.loadModules(listOf(module {
            single<MenuItemsRepository>(definition = RemoteDataSourceFactory)
            factory<MenuItemsSource>(definition = ProviderFactory)
            factory<MenuVersionUpdater>(definition = AlternateProviderFactory)
        }))
        assertTrue(koin.get<MenuItemsSource>().get() is Either.Left)

        // Of the versions' menus, the installed version's is kept.
        val cards = MenuItemSpec("cards", listOf("private"), listOf("private"), emptyList())
        val about = MenuItemSpec("about", listOf("public"), emptyList(), listOf("private"))
        koin.get<MenuVersionUpdater>().updateVersion(listOf(
            MenuItems(listOf("1.0.0"), listOf(MenuItemSpec("old", emptyList(), emptyList(), emptyList()))),
            MenuItems(listOf("25.60.22"), listOf(cards, about)),
        ))

        val supplied = koin.get<MenuItemsSource>().get() as Either.Right
        assertEquals(listOf(cards, about), supplied.value.items)
        // A new repository on the same storage, as after a restart, reads the kept menu.
        assertEquals(supplied.value, MenuItemsRepository(JsonStorageHolder(koin.get<StorageRouter>())).getMenuItems())

        // The menu's processors show "about" (code 3) to a visitor and hide it from a signed-in user.
        koin.loadModules(listOf(module { factory<List<MenuProcessor>>(definition = ProviderListFactory) }))
        val item = IconNavItem(3, "about", ImageId(), "About", null, null, false, null)
        fun shown(type: MenuType) = koin.get<List<MenuProcessor>>()
            .processList(listOf(item), UserMenu("Ana", type, false, "personal", false, 0)).map { it.route }
        assertEquals(listOf("about"), shown(MenuType.NO_USER))
        assertEquals(emptyList<String>(), shown(MenuType.LOGGED_USER))
    }

    @Test
    fun coreModuleSharesTheDevicesInfo() {
        val koin = load().koin
        koin.loadModules(listOf(app.di6.CoreModules.coreModule))

        // One device-info service for the app, measured on the app's own screen.
        val info = koin.get<ServiceLocator>()
        assertSame(info, koin.get<ServiceLocator>())
        assertTrue(info.appInfo.screenDimensions.width > 0)
    }

    @Test
    fun aTappedSideMenuItemIsPostedToTheWebPage() {
        val koin = load().koin
        val posted = mutableListOf<Pair<Any?, String>>()
        CacheRegistry.register(object : WebChannel {
            override fun post(payload: Any?, key: String) { posted += payload to key }
        }, "web-dispatcher")
        // cellsModule's definitions of the menu's web dispatcher and of an info screen's view model.
        koin.loadModules(listOf(module {
            factory<WebDispatcher>(definition = WebDispatcherFactory3.INSTANCE) bind EventListener::class
            factory<KoinServiceHolder>(definition = IndexedItemFactory)
            factory<InfoScreenViewModel>(definition = ViewModelProviderFactory)
        }))

        // The side menu tells each event listener of a tap; the web page hears the item's name.
        koin.getAll<EventListener>().forEach { it.onEvent(MenuClickAction(14, "certificates", ClickAction.values().first())) }
        assertEquals(listOf(mapOf("id" to "taxCertificates", "page" to "sidebar_private") to "native_click_event"), posted)
        // An info screen's view model gets the services of its own activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        assertNotNull(koin.get<InfoScreenViewModel> { activity.activityParams() })
    }

    private companion object {
        const val GLOBAL_CONFIG = """{
            "api": {"host": {"prod": "https://api.bank.test", "dev": "https://dev.bank.test"},
                    "paths": {"default": {"login": "/login", "customerSubPath": "/customers"}, "dev": {"login": "/dev-login"}}},
            "settings": {"host": {"prod": "https://img.bank.test"}, "path": {}},
            "aem": {"host": {"prod": "https://aem.bank.test"}},
            "gema": {"host": {"prod": "https://gema.bank.test"}, "path": {"prod": "/gema"}},
            "single-sign-on": {"host": {"prod": " "}, "path": {"prod": "/sso"}},
            "onboarding": {"host": {"prod": "https://onboarding.bank.test"}, "path": {"prod": "/cuenta"}},
            "melvaVo": {"host": {"prod": "https://token.bank.test/"}, "path": "/manager", "appId": "glomo"}
        }"""
    }

    @Test
    fun interceptorsModuleConfiguresTheAppsInterceptorsOnTheNetworkClient() {
        val koin = load().koin
        // As AppBootstrap's init loads it; each interceptor is made on the app's network client
        // and configured from the map bound under its component's name, once.
        koin.loadModules(listOf(InterceptorsModule.interceptorsModule))

        assertSame(koin.get<AkamaiInterceptor>(), koin.get<AkamaiInterceptor>())
        assertNotNull(koin.get<AnonymousTokenInterceptor>())
    }

    @Test
    fun interceptorsModuleConfiguresTheAccessTokenAndSecurityInterceptorsFromTheirOwnMaps() {
        val koin = load().koin
        koin.loadModules(listOf(InterceptorsModule.interceptorsModule))

        // The access-token interceptor takes the tsec entry bound under its component's name.
        assertEquals(listOf("tsec"), koin.get<AccessTokenInterceptor>().endpointsSecurityMaps.map { it["type"] })
        // The security component is the OTP one that its config map names.
        assertEquals("OTP", koin.get<SecurityComponent>().type)
    }

    @Test
    fun externalDeviceModuleGivesTheInstallationOneUid() {
        val koin = load().koin
        // As AppBootstrap's init loads it first: its UidProvider is the UidManager, set up on the app.
        koin.loadModules(listOf(ExternalDeviceModules.externalDeviceModule))

        val uid = (koin.get<UidProvider>().getUid(true) as Result2.Success).value
        assertEquals(32, uid.length)
        assertEquals(uid, (koin.get<UidProvider>().getUid(true) as Result2.Success).value)
    }

    @Test
    fun externalDeviceModuleReadsTheStoredUidAgainAtTheTwentiethRead() {
        val koin = load().koin
        koin.loadModules(listOf(ExternalDeviceModules.externalDeviceModule))
        val uids = koin.get<UidProvider>()
        uids.getUid(false)

        // The stored uid changes under the cache; at the 20th read the cache asks the store again.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("uid.id", Context.MODE_PRIVATE)
        prefs.edit().putString(prefs.all.keys.single(), "b".repeat(128)).commit()
        val reads = List(20) { (uids.getUid(false) as Result2.Success).value }

        assertEquals("b".repeat(128), reads.last())
    }

    @Test
    fun koinModulesLandingSessionOpensTheLandingAndClearsBackToTheWebApp() {
        // As AppBootstrap loads it, on the app whose activities the session follows (the web
        // navigation, which these routes don't use, waits on AppModules' web bridge: none here).
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(KoinModules.module, module {
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) = emptyFlow<WebLoadState>()
                    }
                }
            })
        }.also { koinApp = it }.koin
        val session = koin.get<LandingSession>()
        val activity = shadowOf(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        session.navigate("landing", emptyMap())
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", activity.nextStartedActivity.component?.className)

        session.clear()
        val clear = activity.nextStartedActivity
        assertEquals(WebAppActivity::class.java.name, clear.component?.className)
        assertTrue(clear.getBooleanExtra("clear", false))
    }

    @Test
    fun domainModulesMenuInterceptorsTellThePageOfTheNativeFlowsItems() {
        val koin = load().koin
        val posted = mutableListOf<Pair<Any?, String>>()
        // As AppBootstrap loads it, on the web bridge that the page hears.
        koin.loadModules(listOf(DomainModules.domainModule, module {
            single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { posted += payload to key } } }
        }))

        // The side menu tells each event listener of a tap: the QR scanner (12) is one of its items, the tax certificates (14) not.
        koin.getAll<EventListener>().forEach { it.onEvent(MenuClickAction(12, "qrScanner", ClickAction.CUSTOM)) }
        koin.getAll<EventListener>().forEach { it.onEvent(MenuClickAction(14, "certificates", ClickAction.PAGE)) }
        assertEquals(listOf(mapOf("id" to 12) to "global_native_inactivity_reset"), posted)
    }
}
