package web

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.action2.KoinServiceHolder
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channels.ExternalWebViewChannels
import app.config2.AppSettings
import app.di5.ExternalWebViewFactory
import app.di5.IxleNiaControllerFactory
import app.di5.NotificationsFactory
import app.fileactions.FileActions
import app.labels.LabelProvider
import app.labels.MappedLabelProvider
import app.landing.viewmodel.Router
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.resources2.ResourceHelper
import app.storage2.StorageRouter
import app.storage5.NeverTimesClickedStorage
import app.webchannel.WebChannel
import app.webview.RouterWebView
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.webview.WebViewActivity
import app.di6.AppModuleHolder
import kotlinx.coroutines.flow.flowOf
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.json3.JsonParser2
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import network.api.AppSettingsRepository as StoredSettings

/**
 * The in-app browser screen as the web screen's page opens it: the page's open_external_webview
 * request goes through the page "ixlenia" (IxleNiaControllerFactory, as AppBootstrap registers it)
 * to the router's "webview" route, WebViewActivity; the screen loads the request's url in its
 * browser view (InAppBrowser) with the request's headers, and its back button closes it; the screen's page
 * (AppBootstrap's "external-webview", WebViewRegistry) hears its browser: a close url reached closes it.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    // The web screen's activity, ended at the test's end so that its page stops with it (the page follows its
    // activity's lifecycle) and hears no later test's web messages through the static publishers.
    private var web: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        web?.pause()?.stop()?.destroy()
        stopKoin()
    }

    private fun settings(): AppSettingsRepository {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        return AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false
        ).apply { cachedSettings = AppSettings(mapOf("inAppBrowser" to mapOf("whitelist" to listOf("help.example")))) }
    }

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<WebViewActivity>>()

    /** The in-app browser screen that the web screen's page opens for its [request]. */
    private fun open(request: Bundle): WebViewActivity {
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.appModule, module {
                single<LabelProvider> { MappedLabelProvider(app, emptyMap<FileActions, Int>()) }
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                single { AnalyticsTracker(get()) }
                viewModel { viewmodel.ViewModel() }
                single { settings() }
                factory { (scopeId: Int) -> KoinServiceHolder(scopeId) }
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) = flowOf(WebLoadState.Loaded(route))
                    }
                }
                factory { RouterWebView() }
            })
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            enabled = false
            pageRegistry = ReactionRegistry().apply {
                addReaction("ixlenia", IxleNiaControllerFactory)
                addReaction("external-webview", ExternalWebViewFactory)
            }
        })
        // AppBootstrap's extras that the page reads.
        CacheRegistry.register(Router, "router")
        CacheRegistry.register(OkHttpNetworkWorker(app) as NetworkClient, NetworkClient::class.java.name)
        CacheRegistry.register(NeverTimesClickedStorage(), "rate-your-app-datasource")
        val web = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { this.web = it }.get()
        host.createPage(web, "ixlenia")
        host.dispatcher.dispatch(
            web,
            CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(request, ExternalWebViewChannels.openExternalWebviewChannel.name)))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(web).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun `a page's request opens the in-app browser on its url and the back button closes it`() {
        val screen = open(Bundle().apply {
            putString("url", "https://help.example/start")
            putBundle("headers", Bundle().apply { putString("X-Id", "7") })
        })

        val webView = screen.binding.inAppBrowser.getWebView()!!
        assertEquals("https://help.example/start", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("X-Id" to "7"), shadowOf(webView).lastAdditionalHttpHeaders)
        assertEquals(View.VISIBLE, screen.binding.toolbar.backButton.visibility)

        screen.binding.toolbar.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a close url that the browser reaches closes the screen through its page`() {
        val screen = open(Bundle().apply {
            putString("url", "https://help.example/start")
            putStringArrayList("closeUrls", arrayListOf("https://help.example/done"))
        })
        val browser = screen.binding.inAppBrowser
        assertFalse(screen.isFinishing)

        // The browser's page client reports the page it starts (the web view does on a device); the browser's view
        // model hands the page state to the screen's page (WebViewRegistry), which has the screen's view model go back.
        browser.browserState.browserClient.onPageStarted(browser.getWebView()!!, "https://help.example/done", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
