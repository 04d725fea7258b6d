package web

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.action2.KoinServiceHolder
import app.browser.BrowserEvents
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channels.SharedFlows
import app.config2.AppSettings
import app.deeplink.DeeplinkDispatcher
import app.di5.ExternalWebViewFactory
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.options2.Options
import app.storage2.StorageRouter
import app.webview.WebViewModule
import appsettings.AppSettingsRepository
import browsermodel.WebPageState
import com.google.gson.Gson
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.webview.R
import com.rensatec.glomohybrid.webview.WebViewViewModel
import darkmode.ForceDarkMode
import events.WebViewEvent
import events.WebViewState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.json3.JsonParser2
import sharedstorage.ScopedPreferencesStorage
import router.MessageRouter
import router.RouteTable
import start.SplashRouteTest
import web.pages.PageRepository
import network.api.AppSettingsRepository as StoredSettings

/**
 * The in-app browser's page (AppBootstrap's "external-webview", WebViewRegistry) and its view
 * model as WebViewModule binds it: a web page's open_external_webview request loads the page in
 * the browser (OpenWebJob), a web-app redirect deep link loads its link with the same request's
 * settings (DeepLinkRedirectJob), and the browser reaching a reset-password url starts the web
 * app's keyRecovery navigation and closes the browser once it is loaded (ResetPasswordNavigationJob).
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserPageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val navigated = ArrayList<String>()

    private fun settings(): AppSettingsRepository {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        return AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false
        ).apply { cachedSettings = AppSettings(mapOf("inAppBrowser" to mapOf("whitelist" to listOf("help.example")))) }
    }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val browser = BrowserEvents(app)
    private val viewModel: WebViewViewModel
    private val host: CellsHost
    private val page: app.callback.LifecyclePage
    private val events = ArrayList<WebViewEvent>()

    init {
        SharedFlows.webAppRedirectFlow.resetReplayCache()
        GlobalContext.startKoin {
            modules(module(moduleDeclaration = WebViewModule), module {
                single { settings() }
                factory { (scopeId: Int) -> KoinServiceHolder(scopeId) }
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) =
                            flowOf(WebLoadState.Idle, WebLoadState.Loaded(route)).also { navigated.add(route) }
                    }
                }
            })
        }
        // The browser view registers its view model under its id; the screen's view model is
        // the activity's, registered under its tag.
        CacheRegistry.register(R.id.inAppBrowser.toString(), activity.hashCode(), browser)
        viewModel = GlobalContext.get().get { parametersOf(activity.hashCode()) }
        viewModel.dispatchAction(activity.hashCode())
        viewModel.viewModelScope.launch { viewModel.events.toList(events) }
        host = CellsHost(CellsHost.Builder().apply {
            application = app
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("external-webview", ExternalWebViewFactory) }
        })
        page = host.createPage(activity, "external-webview")!!
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun pageOpensBrowser(values: Bundle) {
        MessageRouter(host.pubSubController, RouteTable(hashMapOf()), PageRepository(app, Options().apply { name = "" }))
            .dispatch(activity, CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(values, "open_external_webview"))))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a page's request opens its url in the browser and a redirect deep link follows with its settings`() {
        pageOpensBrowser(Bundle().apply {
            putString("url", "https://help.example/start")
            putString("nativeDarkModeSupport", "AUTO")
            putBundle("headers", Bundle().apply { putString("X-Id", "7") })
            putStringArrayList("permissions", arrayListOf("camera"))
        })
        val opened = browser.requests.value!!
        assertEquals(listOf("GET", "https://help.example/start", ForceDarkMode.FORCE_AUTO, mapOf("X-Id" to "7")),
            listOf(opened.method, opened.url, opened.darkMode, opened.headers))
        assertEquals(listOf(WebViewEvent.WhiteListLoaded(listOf("help.example")), WebViewEvent.PermissionsRequested), events)

        DeeplinkDispatcher().dispatch("push", DeepLinkModel("web", "open", listOf("link=https://help.example/faq")))
        shadowOf(Looper.getMainLooper()).idle()
        val redirected = browser.requests.value!!
        assertEquals(listOf("https://help.example/faq", ForceDarkMode.FORCE_AUTO, mapOf("X-Id" to "7")),
            listOf(redirected.url, redirected.darkMode, redirected.headers))
        assertEquals(emptyList<Any?>(), SharedFlows.webAppRedirectFlow.replayCache)
    }

    @Test
    fun `reaching a reset-password url starts the key recovery and closes the browser once it loaded`() {
        pageOpensBrowser(Bundle().apply {
            putString("url", "https://help.example/login")
            putStringArrayList("resetPasswordUrls", arrayListOf("exit-reset-password"))
            putBoolean("mediaPlaybackRequired", true)
        })
        events.clear()

        page.publish(R.id.inAppBrowser.toString(), BrowserEvents.pageStateChanged.id, WebPageState(100, "exit-reset-password", true, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("keyRecovery"), navigated)
        assertEquals(WebViewState.Error(null, null), viewModel.uiState.value)
        assertEquals(listOf<WebViewEvent>(WebViewEvent.Close), events)
    }

    @Test
    fun `with camel-cased close urls the browser reaching one as the page wrote it ends the login`() {
        pageOpensBrowser(Bundle().apply {
            putString("url", "https://help.example/login")
            putStringArrayList("closeUrls", arrayListOf("exit-login"))
            putBoolean("closeUrlsToCamelCase", true)
            putBoolean("mediaPlaybackRequired", true)
        })
        events.clear()

        page.publish(R.id.inAppBrowser.toString(), BrowserEvents.pageStateChanged.id, WebPageState(100, "exit-login", true, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<WebViewEvent>(WebViewEvent.ExitLogin), events)
    }
}
