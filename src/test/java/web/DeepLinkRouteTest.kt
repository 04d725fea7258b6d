package web

import actions.WebState
import android.os.Looper
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.controls.Toggleable
import app.deeplink.DeeplinkDispatcher
import app.di6.AppModuleHolder
import app.di6.SdkProviders
import app.di6.cellsModule
import app.di6.featureModule
import app.di6.loginModule
import app.di7.PrefsModule
import app.intent.DeepLinkHolder
import app.landing.viewmodel.Router
import app.listeners.ValueListener
import app.listeners.notifyAll
import app.navigate.NavigationFlowSource
import app.navigate.WebNavigateDispatcher
import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.web.WebBridge
import app.web2.notifyFlow
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import landing.LandingScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest

/**
 * A deep link opens its route: a public notification's link, as the notification screen dispatches it
 * (app.notification.detail.LinkHandler: key "notification-manager-public", through the app's
 * DeeplinkDispatcher), reaches the open landing screen, whose view model sends it to the notification
 * manager's route: the web content loads that route, then the web screen opens on it, and the link
 * waits in the app's notification store for the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeepLinkRouteTest {
    private val app = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<LandingActivity>? = null

    @After
    fun tearDown() {
        // The landing's view model listens on the shared deep-link flows: it goes with the screen.
        screen?.pause()?.stop()?.destroy()
        stopKoin()
    }

    @Test
    fun aNotificationsLinkOpensItsRouteFromTheLanding() {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = LandingScreenTest.landingSettings(app, storage)
        startKoin {
            androidContext(app)
            modules(
                cellsModule, loginModule, SdkProviders.module, featureModule, PrefsModule.module, AppModuleHolder.appModule,
                module {
                    single { storage }
                    single { settings }
                    single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                    single<ResultListener> { object : ResultListener { override fun onSuccess() {}; override fun onFailure() {}; override fun onCancel() {} } }
                    viewModel { viewmodel.ViewModel() }
                    // The web content's navigation, as AppModules binds it.
                    single<NavigationFlowSource> {
                        WebNavigateDispatcher(CacheRegistry.get("component-id-cells-web-controller") as WebBridge)
                    } binds arrayOf(ValueListener::class, NavigationFlowSource::class)
                },
            )
        }
        // The web host that App's start builds, and what AppBootstrap's extras register: the router and the notification store.
        CellsHost(CellsHost.Builder().apply { application = app })
        CacheRegistry.register(Router, "router")
        val notifications = DeepLinkHolder().also { CacheRegistry.register(it, "notification-storage-manager") }
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The web content is ready (what its page's ready messages tell the app's web-state listeners).
        val web = shadowOf((CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView)
        GlobalContext.get().getAll<ValueListener>().notifyAll(WebState.READY)
        runBlocking { (GlobalContext.get().get<NavigationFlowSource>() as WebNavigateDispatcher).notifyFlow() }

        val link = DeepLinkModel("notification-manager-public", "transfers", listOf("id=7"))
        DeeplinkDispatcher().dispatch("notification", link)
        val until = System.currentTimeMillis() + 5_000
        while (shadowOf(landing).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(5)
        }

        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("\"nav\"") && web.lastLoadedUrl.contains("notificationManager"))
        assertEquals(IxleNiaActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)
        assertEquals(link, notifications.deepLink)
    }
}
