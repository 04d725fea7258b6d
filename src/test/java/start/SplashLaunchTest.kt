package start

import analytics2.AnalyticsTracker
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.provider.Settings
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import app.biometric2.BiometricCheckerImpl
import app.cytedor.NaturalAuthenticationConfig
import app.cytedor.NaturalAuthenticator
import app.controls.StatefulControls
import app.controls.Toggleable
import app.biometric2.BiometricChecker
import app.deeplink5.DeeplinkModule
import app.detection2.AppVersionLongProvider
import app.detection2.AppVersionLongSource
import app.detection2.AppVersionUpdater
import app.detection2.ConfigWrapper
import app.detection2.IsWebViewVersionValidUseCase
import app.config2.WebViewVersionDataModel
import app.di5.DmStoragePreferencesDefinition
import app.di5.SurveyFactory
import app.di6.AnalyticsTrackerFactory
import app.di6.CacheFactory
import app.di6.EmptyObjectFactory
import app.di6.FeatureFlagsFactory
import app.di6.ServiceModule
import app.di5.RootCheckDefinition
import root.checker.LocalRootDataSource
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import app.di6.SettingsStoreFactory
import app.di7.ComposedServiceFactory
import app.di6.AppInfoFactory
import app.di6.IndexedItemFactory
import app.di6.VersionNameFactory
import app.di6.ViewModelFactory
import app.di6.ViewModelFactory3
import app.di7.ContractsRepositoryFactory
import app.di6.InteractorFactory
import app.di6.JoinDef
import app.di6.preferenceStoreFactory
import app.di6.sessionManagerFactory3
import app.json3.JsonParser2
import app.router2.SplashRouter
import app.router2.WelcomeViewModel
import app.session.SessionState
import app.session.SessionTokenGenerator
import app.settings.callback.ResultListener
import app.splash.SplashViewModelImpl
import app.storage2.StorageRouter
import app.storage5.AppVersionStorage
import app.user.MigrateRememberedUserUseCase
import app.user.MobileServicesStorageInitializer
import app.user.UserDataProvider
import app.user.UserDataRepository
import app.webchannel.WebChannel
import appsettings.AppSettingsRepository
import auth.config.RenneMexPlayIntegrityRequestConfig
import biometriclogin.BiometricLoginViewModel
import com.google.gson.Gson
import app.networkerror.NetworkErrorFragment
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import com.sun.net.httpserver.HttpServer
import consent.ConsentManager
import eventbus.EventBus
import fido.auth.FidoDependencies
import fido.auth.InitConfiguration
import flagsources.FeatureFlagsFetcher
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import remoteconfig.RemoteConfig
import root.state.RootDataSource
import rx.ConditionalWelcomeViewModel
import user.storage.RememberedUserDataSource
import sharedstorage.ScopedPreferencesStorage
import network.api.AppSettingsRepository as StoredSettings

/**
 * The launcher with the app's settings served (App's own modules have no settings host: StartToWelcomeTest): SplashActivity,
 * as the manifest's launch intent opens it, checks consent, seeds the steps it waits for, fetches the
 * app settings and the feature flags from the servers (stand-ins on this machine), opens a session,
 * checks root (as the settings decide) and deep links; then its router sends a new user to the
 * welcome screen and the splash closes, and the welcome screen opens from that intent. What each
 * screen shows is printed. Koin holds what the screens and their view models look up: the module
 * files' definitions that compile (the two screens' view models and their service holder, the splash
 * router, analytics tracker, session generator, the splash's session preferences, action tracker,
 * remembered-user source and repository, mobile-services storage, the deep-link config (DeeplinkModule),
 * the settings fetch (CacheFactory), the feature-flag fetcher on the remote config's "features" URL
 * (FeatureFlagsFactory), the biometric login's view model (ComposedServiceFactory), the user data
 * provider (SettingsStoreFactory) and the welcome router's view model (EmptyObjectFactory)), and the
 * others built as their definition files build them, until the app's modules are in.
 * Without a network the splash shows the network error dialog instead: its button opens the
 * device's settings, its close leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
class SplashLaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val requested = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.path
            val body = when (exchange.requestURI.path) {
                "/settings" -> """{"isRestrictiveModeON": false}"""
                else -> """{"login": {"fido": false}}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"
    private val toPage = mutableListOf<Pair<String, Any?>>()
    private val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))

    /** The biometric login's device and server sides, which the splash path does not reach. */
    private inline fun <reified T> notOnThisPath(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException("${T::class.java.simpleName}.${method.name} is not on the splash path")
        } as T

    @Before
    fun startKoinWithTheSplashLookups() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 7
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" })
        startKoin {
            androidContext(app)
            modules(module {
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { toPage += key to payload } } }
                single<AnalyticsTracker>(definition = AnalyticsTrackerFactory)
                single<SharedPreferences>(named("component-dm-storage-prefs"), definition = DmStoragePreferencesDefinition)
                single<SessionTokenGenerator>(definition = sessionManagerFactory3)
                single<ActionTracker>(definition = SurveyFactory.INSTANCE)
                single { storage }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                single { JoinDef(this, it) as UserDataRepository }
                single { InteractorFactory(this, it) as MobileServicesStorageInitializer }
                single<ResultListener> { object : ResultListener { override fun onSuccess() {}; override fun onFailure() {}; override fun onCancel() {} } }
                single { EventBus() }
                single(named("check_root")) { false }
                single { RootDataSource(get()) }
                single { SessionState() }
                single { MigrateRememberedUserUseCase(emptyList()) }
                single {
                    AppSettingsRepository(
                        NetworkConfig(OkHttpNetworkWorker(app), "$url/settings"),
                        StoredSettings(storage, JsonParser2(Gson())), storage, false
                    )
                }
                single { CacheFactory(this, it) }
                single<NetworkClient> { OkHttpNetworkWorker(app) }
                single {
                    RemoteConfig(
                        "", emptyMap(), mapOf("features" to "$url/flags"), "", null, null, null, "",
                        null, null, RenneMexPlayIntegrityRequestConfig("", 0), null,
                    )
                }
                single<FeatureFlagsFetcher>(definition = FeatureFlagsFactory)
                single { ConsentManager() }
                single {
                    IsWebViewVersionValidUseCase(app) {
                        listOf(WebViewVersionDataModel("100.0.1", mapOf("android" to "com.google.android.webview")))
                    }
                }
                single { ConfigWrapper(get()) }
                single<SplashRouter>(definition = ContractsRepositoryFactory.instance)
                DeeplinkModule()(this)
                single { FidoDependencies(NaturalAuthenticator(NaturalAuthenticationConfig(notOnThisPath(), null)), InitConfiguration(lazy { "device" }, "$url/facets"), app) }
                single<StatefulControls> { notOnThisPath() }
                single<BiometricChecker> { BiometricCheckerImpl(app) }
                single<Toggleable> { notOnThisPath() }
                single<BiometricLoginViewModel>(definition = ComposedServiceFactory)
                single { AppVersionStorage(get()) }
                single<AppVersionLongProvider>(definition = AppInfoFactory)
                single<AppVersionLongSource>(definition = VersionNameFactory)
                single { AppVersionUpdater(get()) }
                single { SettingsStoreFactory(this, it) as UserDataProvider }
                single { EmptyObjectFactory(this, it) as WelcomeViewModel }
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                viewModel<SplashViewModelImpl>(definition = ViewModelFactory)
                viewModel<ConditionalWelcomeViewModel>(definition = ViewModelFactory3)
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun theLauncherRunsTheSplashFlowAndOpensTheWelcomeForANewUser() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        println("SplashActivity shows:")
        printViews(splash.window.decorView)

        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeDistributionActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        assertEquals(setOf("/settings", "/flags"), requested.toSet())
        // The mobile services stored for the pages; the root check was off: the device counts as
        // not rooted, kept for the session and reported to the page as the non-restrictive case.
        assertTrue(storage.getString("mobile_services", null)!!.contains("true"))
        assertEquals("""{"value": false}""", storage.getString("isRootEnabled", null))
        val tracked = toPage.filter { it.first == "global_native_analytic" }.map { it.second as Map<*, *> }
        assertEquals("notRestrictive", (tracked.single()["data"] as Map<*, *>)["rootedType"])

        // The welcome screen, opened as the splash asked: a new user's first start records the
        // version and offers the sign-up.
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("WelcomeDistributionActivity shows:")
        printViews(welcome.window.decorView)
        assertEquals(7L, AppVersionStorage(app).storedVersionCode)
        assertEquals("welcome_user_distribution_new", toPage.last { it.first == "global_native_analytic" }.let { (it.second as Map<*, *>)["id"] })
        assertEquals(View.VISIBLE, welcome.binding.newUserContent.visibility)
        assertEquals("Your bank in your pocket", welcome.binding.title.text.toString())
    }

    @Test
    fun onARootedDeviceTheSplashsRootCheckKeepsItRootedForTheSession() {
        // The build's own switch (BuildConfig.CHECK_ROOT) and the splash's root check (as the start's
        // lists bind them); the manifest's RootService answers the
        // check, as Android binds it, on a device with a superuser app.
        org.koin.core.context.loadKoinModules(module {
            single(named("check_root"), definition = RootCheckDefinition)
            single { LocalRootDataSource(app) }
        })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        val intent = android.content.Intent(app, RootService::class.java)
        val service = Robolectric.buildService(RootService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, android.content.ComponentName(app, RootService::class.java), service.onBind(intent))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (storage.getString("isRootEnabled", null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Kept for the session and reported to the page: the settings' restrictive mode is off.
        assertEquals("""{"value": true}""", storage.getString("isRootEnabled", null))
        val tracked = toPage.filter { it.first == "global_native_analytic" }.map { it.second as Map<*, *> }
        assertEquals("notRestrictive", (tracked.single()["data"] as Map<*, *>)["rootedType"])
        controller.pause().stop().destroy()
    }

    @Test
    fun withoutANetworkTheSplashShowsTheNetworkErrorDialogWhoseButtonsOpenTheSettingsAndLeave() {
        // The error screens' view models (ServiceModule, in AppModules' lists); no network on the device.
        org.koin.core.context.loadKoinModules(ServiceModule.serviceModule)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val splash = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (splash.supportFragmentManager.fragments.none { it is NetworkErrorFragment } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<NetworkErrorFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(requested.isEmpty())

        // Its button opens the device's settings; its bar's close leaves the app.
        dialog.requireView().findViewById<View>(com.rensatec.glomohybrid.infoscreen.R.id.positiveButton)!!.performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).nextStartedActivity?.action)
        dialog.requireView().findViewById<View>(com.rensatec.glomohybrid.infoscreen.R.id.closeMenuButton)!!.performClick()
        assertTrue(splash.isFinishing)
        controller.pause().stop().destroy()
    }
}
