package start

import analytics2.AnalyticsTracker
import android.os.Looper
import app.action2.Action2
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import app.json3.JsonParser2
import app.splash.SplashViewModelImpl
import app.storage2.StorageRouter
import app.webchannel.WebChannel
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import eventbus.EventBus
import java.net.InetSocketAddress
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import root.state.RootDataSource
import settings.fetch.FetchSettingsUseCase
import sharedstorage.ScopedPreferencesStorage
import splash.DeepLinkState
import network.api.AppSettingsRepository as StoredSettings

/**
 * The splash screen's view model (SplashViewModelImpl, as SplashActivity takes it from Koin) runs
 * its settings step: the settings from the server, the root check that they decide, the deep-link
 * check, and once every step the screen awaits is done, the navigation onward. Koin holds what the
 * view model looks up, until the app's modules are in.
 */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/settings") { exchange ->
            val body = """{"isRestrictiveModeON": false}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    private val rootState = RootDataSource(storage)
    private val toPage = mutableListOf<Pair<String, Any?>>()

    @Before
    fun startKoinWithTheSplashLookups() {
        startKoin {
            androidContext(app)
            modules(module {
                single { EventBus() }
                single(named("check_root")) { false }
                single { rootState }
                single { AnalyticsTracker(object : WebChannel { override fun post(payload: Any?, key: String) { toPage += key to payload } }) }
                single {
                    FetchSettingsUseCase(
                        AppSettingsRepository(
                            NetworkConfig(OkHttpNetworkWorker(app), "http://127.0.0.1:${server.address.port}/settings"),
                            StoredSettings(storage, JsonParser2(Gson())), storage, false
                        ),
                        emptyList()
                    )
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun theSettingsRootAndDeepLinkStepsEndInTheNavigation() {
        // The steps SplashActivity's creation has the splash wait for (less those of other steps).
        val steps = ActionTracker().apply {
            pendingActions += Action2.AnyAction(listOf("get-settings-success", "get-settings-error"))
            pendingActions += Action2.AnyAction(listOf("action-rooted", "action-not-rooted"))
            pendingActions += Action2.AnyAction(listOf("action-deeplink-read", "action-deeplink-not-read"))
        }
        val viewModel = SplashViewModelImpl(KoinServiceHolder(0), steps)
        var next: DeepLinkState? = null
        MainScope().launch { next = viewModel.events.first() }

        runBlocking { viewModel.handleSplashConfig(null) }
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(DeepLinkState.Navigate, next)
        // The root check was off: the device counts as not rooted, kept for the session and
        // reported to the page as the non-restrictive case.
        assertFalse(rootState.deviceRooted)
        assertEquals("""{"value": false}""", storage.getString("isRootEnabled", null))
        val rootScreen = toPage.single { it.first == "global_native_analytic" }.second as Map<*, *>
        assertEquals("notRestrictive", (rootScreen["data"] as Map<*, *>)["rootedType"])
    }
}
