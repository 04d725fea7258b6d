package landing

import android.os.Looper
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.config2.AppSettings
import app.controls.Toggleable
import app.di6.AppModuleHolder
import app.di6.SdkProviders
import app.di6.cellsModule
import app.di6.featureModule
import app.di6.loginModule
import app.di6.paymentModule
import app.di7.CoreModules
import app.di7.InterceptorModules
import app.securestorage2.KeyValueStorage
import app.user.UserDataProvider
import quavino.FullScreenModalFragment
import app.di7.PrefsModule
import app.di5.NotificationsFactory
import app.json3.JsonParser2
import app.resources2.ResourceHelper
import app.webchannel.WebChannel
import app.security.DeviceIdStore
import app.security.StorageDeviceIdStore
import app.landing.viewmodel.Router
import app.landing2.AuthenticationParams
import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.services.ServiceLocator
import app.di5.ConfigurationFactory
import app.di6.ConfigModule
import app.webview.config.WebConfigReloader
import app.cells.host.FormFactory
import app.util.functional.SuspendSource
import org.koin.core.qualifier.named
import network2.NetworkClient
import rpc.RequestSender
import app.featureflags.FeatureFlagsHolder
import app.landing.storage.DeletedSectionStore
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import app.featureflags.FeatureFlagsRepository as StoredFlags
import flagsources.FeatureFlagsFetcher
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingState
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import garromex.DefaultSelveNexView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import user.storage.RememberedUserDataSource
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing screen as the splash's landing route opens it: LandingActivity on the modules that
 * the app loads (cellsModule's view model, modals and analytics, loginModule's menu, SdkProviders'
 * use cases, the prefs module's remembered user) opens on its view model's state: a build that
 * this API level may not use shows the header's skeleton, with no sections and no menu.
 * The change-user link opens the change-user modal that what the user would lose decides (the half
 * modal for nothing, the full screen modal listing it); its confirm closes it and the landing
 * removes the remembered user's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingScreenTest {

    private var screen: org.robolectric.android.controller.ActivityController<LandingActivity>? = null

    @After
    fun tearDown() {
        // The screen's view model listens on the app's shared deep-link flows (and empties their
        // replay once it has handled a link): it goes with the screen, or it would take later tests' links.
        screen?.pause()?.stop()?.destroy()
        stopKoin()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The landing opened as the splash's route opens it, on the app's modules and web host. */
    private var host: CellsHost? = null

    fun openLanding(available: Boolean = false, cards: String? = null): LandingActivity {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = landingSettings(app, storage, available)
        cards?.let { storage.put("eCommerceCards", it) }
        startKoin {
            androidContext(app)
            modules(
                cellsModule, loginModule, SdkProviders.module, featureModule, PrefsModule.module, AppModuleHolder.appModule,
                // The change of user's resolver, the features it weighs and the FIDO registration's state.
                paymentModule, InterceptorModules.interceptorModule, CoreModules.coreModule,
                module {
                    single<KeyValueStorage> { SplashRouteTest.MemoryStorage() }
                    single { UserDataProvider(get()) }
                    single { storage }
                    single { settings }
                    // The device id store (di7 ExternalDeviceModules' is the device SDK's), read when the user's data goes.
                    single<DeviceIdStore> { StorageDeviceIdStore(storage) }
                    // As the start's lists bind them: the app's texts (the modals') and the web channel the analytics post on.
                    single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                    single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                    single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                    // As the start's lists bind them: the mobile services' callbacks and BaseActivity's update modal.
                    single<ResultListener> { object : ResultListener { override fun onSuccess() {}; override fun onFailure() {}; override fun onCancel() {} } }
                    viewModel { viewmodel.ViewModel() }
                },
            )
            // For a build that may be used, what the header's and sections' fetches take: the content hosts and:
            if (available) modules(ConfigModule.configModule, module {
                // As AppModules and the network modules bind them: the device's information and the network client.
                factory<ServiceLocator>(definition = ConfigurationFactory.INSTANCE)
                single<NetworkClient> { OkHttpNetworkWorker(app) }
                // The feature flags and the user's closed sections (as the app's modules bind them).
                single {
                    FeatureFlagsRepository(
                        FeatureFlagsHolder().apply { flags = FeatureFlags(emptyMap()) }, FeatureFlagsFetcher(OkHttpNetworkWorker(app), "http://localhost/features"),
                        FeatureFlagManager(), StoredFlags(storage), false,
                    )
                }
                single { FeatureFlagManager() }
                single { DeletedSectionStore(storage) }
                // The avatar's image requests (none answered here).
                single<RequestSender> { object : RequestSender { override suspend fun send(params: String): Any? = null } }
                // The web layer's reload on a change of profile, on this test's web host (App's binding takes App's).
                factory { WebConfigReloader(host!!, FormFactory()) }
                // The sections' token condition: no token on this device.
                factory<SuspendSource<Boolean>>(named("is_token_active_use_case")) { object : SuspendSource<Boolean> { override suspend fun load() = false } }
            })
        }

        // The web host that App's start builds (its web view goes into the screen's web view container)
        // and the router that AppBootstrap's extras register.
        host = CellsHost(CellsHost.Builder().apply { application = app })
        CacheRegistry.register(Router, "router")
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return landing
    }

    @Test
    fun theLandingOpensOnItsViewModelsSkeletonFromTheAppsModules() {
        val landing = openLanding()

        val state = landing.viewModel.state.value as LandingState.Skeleton
        assertEquals(AuthenticationParams.AppAccessState.Denied, state.header.appAccessState)
        assertTrue(landing.binding.landingHeaderContainer.childCount > 0)
        assertEquals(0, landing.binding.landingSectionsContainer.childCount)
        assertEquals(false, landing.binding.slideMenuView.isOpen())
    }

    /** Runs the main looper until [done] (the screen's modal events and the resolver's IO run on the real clock). */
    fun waitFor(millis: Long = 5_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(5)
        }
    }

    @Test
    fun theChangeUserModalAsksAndItsConfirmForgetsTheRememberedUser() {
        val landing = openLanding()
        val remembered = GlobalContext.get().get<RememberedUserDataSource>()
        remembered.saveRememberedUser("maria", "12345678")
        // Nothing to lose on this device (no notifications, FIDO registration or token): the half modal.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)

        // The header's change-user link (LandingAdapter hands its tap to the view model as ChangeUserTap).
        landing.viewModel.reduce(LandingAction.ChangeUserTap)
        waitFor { landing.supportFragmentManager.fragments.any { it is DefaultSelveNexView } }
        val modal = landing.supportFragmentManager.fragments.filterIsInstance<DefaultSelveNexView>().single()
        assertEquals(landing.getString(com.rensatec.glomoconfig.R.string.half_modal_change_user_title), modal.binding.title.text.toString())

        // Confirmed, the modal closes and the landing removes the remembered user's data (the
        // screen takes the modal's events debounced by its animation, on the real clock).
        modal.binding.primaryButton.performClick()
        waitFor { remembered.loadRememberedUser() == null }
        assertTrue(!modal.isAdded)
        assertNull(remembered.loadRememberedUser())
    }

    @Test
    fun aUserWhoWouldLoseThePushNotificationsGetsTheFullScreenModalWhoseCancelKeepsThemAndWhoseChangeForgetsThem() {
        val landing = openLanding()
        val remembered = GlobalContext.get().get<RememberedUserDataSource>()
        remembered.saveRememberedUser("maria", "12345678")

        // The device's notifications are on: the full screen modal lists them as what the change loses.
        landing.viewModel.reduce(LandingAction.ChangeUserTap)
        waitFor { landing.supportFragmentManager.fragments.any { it is FullScreenModalFragment } }
        val modal = landing.supportFragmentManager.fragments.filterIsInstance<FullScreenModalFragment>().single()
        val binding = modal.binding!!
        assertEquals(landing.getString(com.rensatec.glomohybrid.ui.R.string.change_user_full_modal_header_title), binding.titleLabel.text.toString())
        assertEquals(listOf(landing.getString(co.com.bbva.mb.R.string.modal_full_changeuser_push_notifications)), modal.config.featuresList)

        // Its cancel closes it and keeps the user (past the screen's debounce of the modal's events).
        binding.negativeButton.performClick()
        val until = System.currentTimeMillis() + 600
        waitFor { System.currentTimeMillis() > until }
        assertTrue(!modal.isAdded)
        assertEquals("maria", remembered.loadRememberedUser()?.username)

        // Asked again, its change button closes it and the landing removes the remembered user's data.
        landing.viewModel.reduce(LandingAction.ChangeUserTap)
        waitFor { landing.supportFragmentManager.fragments.any { it is FullScreenModalFragment && it !== modal } }
        val again = landing.supportFragmentManager.fragments.filterIsInstance<FullScreenModalFragment>().single { it !== modal }
        again.binding!!.positiveButton.performClick()
        waitFor { remembered.loadRememberedUser() == null }
        assertTrue(!again.isAdded)
        assertNull(remembered.loadRememberedUser())
    }

    companion object {
        /** The app's settings for the landing: a build that this API level may not use (the landing shows its skeleton), or, [available], may use; the no-user landing has the e-commerce cards section. */
        fun landingSettings(app: android.app.Application, storage: StorageRouter, available: Boolean = false) = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false,
        ).apply {
            cachedSettings = AppSettings(mapOf(
                "appStatus" to mapOf("android" to mapOf("bySDK" to listOf(mapOf("sdk" to 35, "available" to available)))),
                // The e-commerce cards section, for a build that may be used.
                "landing" to listOf(mapOf("profile" to "personal", "segment" to "nouser", "sections" to listOf(mapOf("type" to "cvv-card", "priority" to 1)))),
            ))
        }
    }
}
