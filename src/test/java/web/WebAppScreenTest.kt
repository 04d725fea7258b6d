package web

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import app.channels.EventChannels
import app.channels.SharedFlows
import app.deeplink.DeeplinkDispatcher
import app.di5.GeoPermissionWebChromeClientFactory
import app.di5.LocalStoragePluginFactory
import app.di6.WebAppModuleHolder
import app.di7.BundlesModule
import app.injection.KoinModules
import app.landing.viewmodel.Router
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.web2.GeoPermissionWebChromeClient
import app.webapp.viewmodel.JsBridge
import app.webapp.viewmodel.WebAppBridge2
import app.webplugin.ProviderRegistry
import auth.config.RenneMexPlayIntegrityRequestConfig
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.webapp.WebAppActivity
import kotlinx.coroutines.flow.flowOf
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import remoteconfig.RemoteConfig

/**
 * The web app screen as the welcome screen's sign-up opens it: the route "webapp" with the
 * onboarding bundle that di7 BundlesModule gives, on the Koin modules that AppBootstrap loads
 * (KoinModules' navigation session, WebAppModuleHolder's view-model scope). Its page talks to it
 * through the interfaces that WebAppBridge puts on its web view: on NativeBridge the page's load
 * ends the loading and shows the title, and an unloaded page makes the screen send the session
 * channel again; on PluginBridge a command runs on the bundle's plugin and is answered. The back
 * button stays with the screen while the bundle disables back, a deep link that the app dispatches
 * closes the screen, and the page's navigation commands go through the session (LandingSession)
 * to the screens of their routes.
 */
@RunWith(RobolectricTestRunner::class)
class WebAppScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val navigations = ArrayList<String>()
    private lateinit var controller: ActivityController<WebAppActivity>

    // A deep link stays in the app's first deep-link flow (it replays the last one) and closes every web app
    // screen made after it: none is left from another test, and this test's is removed.
    @Before
    fun setUp() = SharedFlows.deepLinkFlow.resetReplayCache()

    @After
    fun tearDown() {
        SharedFlows.deepLinkFlow.resetReplayCache()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): WebAppActivity {
        startKoin {
            androidContext(app)
            modules(KoinModules.module, WebAppModuleHolder.webAppModule, BundlesModule.bundlesModule, module {
                // As AppModules binds the web screen's chrome client.
                factory<GeoPermissionWebChromeClient>(definition = GeoPermissionWebChromeClientFactory) bind WebChromeClient::class
                // The remote configuration (ConfigModule reads it from global.json) with an onboarding site.
                single {
                    RemoteConfig(
                        apiUrls = "", apiPaths = emptyMap(), imagePaths = emptyMap(), aemhost = "",
                        serversideAemUrls = "https://onboarding.example" to "/signup", commercialServerSideAemUrls = null,
                        sessionExtendEndpoint = null, verishowVideosHost = "", melvaVo = null, hybridSolutionConfig = null,
                        playIntegrity = RenneMexPlayIntegrityRequestConfig("", 0L), lexisNexis = null,
                    )
                }
                factory<NetworkClient>(named("network_worker_web_app")) { OkHttpNetworkWorker(app) }
                // BaseActivity's update modal, as the start's lists bind it.
                viewModel { viewmodel.ViewModel() }
                // One plugin of the bundle's list, as AppBootstrap's coreConfig registers it.
                single { ProviderRegistry().apply { register("LocalStoragePlugin", LocalStoragePluginFactory) } }
                // The web content's navigation (app.navigate.WebNavigateDispatcher in the app): the route loads.
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) =
                            flowOf(WebLoadState.Idle, WebLoadState.Loaded(route)).also { navigations += route }
                    }
                }
            })
        }
        val welcome = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the welcome screen's sign-up button opens the web app.
        Router.navigate(welcome, "webapp", extras = org.koin.core.context.GlobalContext.get().get<Bundle>(named("cuenta_en_linea_web_app_bundle")))
        val intent = shadowOf(welcome).nextStartedActivity
        assertEquals(WebAppActivity::class.java.name, intent.component?.className)
        controller = Robolectric.buildActivity(WebAppActivity::class.java, intent)
        return controller.setup().get().also { idle() }
    }

    private fun WebAppActivity.post(message: String) {
        (shadowOf(webApp.webView).getJavascriptInterface("NativeBridge") as JsBridge).postMessage(message)
        idle()
    }

    private fun WebAppActivity.command(message: String) {
        (shadowOf(webApp.webView).getJavascriptInterface("PluginBridge") as WebAppBridge2).postMessage(message)
        idle()
    }

    private fun WebAppActivity.lastScript() = shadowOf(webApp.webView).lastLoadedUrl

    @Test
    fun `the sign-up page loads, tells its state to the screen, keeps the back button and a deep link closes it`() {
        val screen = open()
        assertEquals(View.GONE, screen.binding.toolbarContainer.root.visibility)
        // The screen tells the page that it appeared.
        assertTrue(screen.lastScript(), screen.lastScript().contains("willAppear"))

        screen.post("""{"op":"bridgeReady"}""")
        screen.post("""{"op":"pageLoaded","payload":{"page":"home"}}""")
        assertEquals("Onboarding", screen.binding.toolbarContainer.toolbarTittle.text.toString())
        assertFalse(screen.loaderComponent.value.loaderVisible.value!!)

        screen.post("""{"op":"pageUnloaded","payload":{"page":"home"}}""")
        assertTrue(screen.lastScript().contains(EventChannels.sessionTimestampReset.value.name))

        // The page's commands run on the bundle's plugin, and their answers reach the page.
        screen.command("""{"id":"s1","pluginId":"LocalStoragePlugin","actionId":"set","payload":{"key":"step","value":"otp","volatile":true}}""")
        assertTrue(screen.lastScript(), screen.lastScript().contains("pluginResponse('s1', {\"status\":0"))
        screen.command("""{"id":"g1","pluginId":"LocalStoragePlugin","actionId":"get","payload":{"key":"step","secure":false,"volatile":true}}""")
        assertTrue(screen.lastScript(), screen.lastScript().contains("pluginResponse('g1', {\"status\":0") && screen.lastScript().contains("otp"))
        screen.command("""{"id":"x1","pluginId":"LocalStoragePlugin","actionId":"format"}""")
        assertTrue(screen.lastScript(), screen.lastScript().contains("pluginResponse('x1', {\"status\":1"))

        val before = screen.lastScript()
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(before, screen.lastScript())
        assertFalse(screen.isFinishing)

        // A deep link that the app dispatches (its DeeplinkDispatcher, as AppModules binds it) closes the web app.
        DeeplinkDispatcher().dispatch("notification", DeepLinkModel("transfers", "transfers"))
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `the page's navigation commands open their routes' screens`() {
        val screen = open()
        val shadow = shadowOf(screen)

        screen.post("""{"op":"push","payload":{"page":"landing"}}""")
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", shadow.nextStartedActivity.component?.className)

        // A route of the web content: its navigation runs, and once it has loaded the web screen opens.
        screen.post("""{"op":"push","payload":{"page":"keyRecovery"}}""")
        assertEquals(listOf("keyRecovery"), navigations)
        val web = shadow.nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity", web.component?.className)

        // Robolectric gives the started screens last first: the landing, then the web app's clearing.
        screen.post("""{"op":"clearAndPush","payload":{"page":"landing"}}""")
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", shadow.nextStartedActivity.component?.className)
        val clear = shadow.nextStartedActivity
        assertEquals(WebAppActivity::class.java.name, clear.component?.className)
        assertTrue(clear.getBooleanExtra("clear", false))

        screen.post("""{"op":"pop"}""")
        assertTrue(screen.isFinishing)
        assertEquals(null, shadow.nextStartedActivity)
        // popAndPush: the screen goes, and the route's screen opens.
        screen.post("""{"op":"popAndPush","payload":{"page":"landing"}}""")
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", shadow.nextStartedActivity.component?.className)
    }

    @Test
    fun `a closed screen's web app stops answering its page`() {
        val screen = open()
        screen.command("""{"id":"s1","pluginId":"LocalStoragePlugin","actionId":"set","payload":{"key":"step","value":"otp","volatile":true}}""")
        assertTrue(screen.lastScript(), screen.lastScript().contains("pluginResponse('s1'"))

        controller.pause().stop().destroy()
        idle()
        screen.command("""{"id":"g1","pluginId":"LocalStoragePlugin","actionId":"get","payload":{"key":"step","secure":false,"volatile":true}}""")
        assertFalse(screen.lastScript(), screen.lastScript().contains("pluginResponse('g1'"))
    }
}
