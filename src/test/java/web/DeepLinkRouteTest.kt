package web

import android.os.Looper
import app.cells.host.CacheRegistry
import app.controls.Toggleable
import app.deeplink.DeeplinkDispatcher
import app.di5.WebNavigateDispatcherDefinition
import app.di6.AppModuleHolder
import app.di6.InitializerFactory
import app.session.SessionState
import reporting.CrashReporter
import app.di6.SdkProviders
import app.di6.cellsModule
import app.di6.featureModule
import app.di6.loginModule
import app.di7.PrefsModule
import app.intent.DeepLinkHolder
import app.landing.viewmodel.Router
import app.listeners.ValueListener
import app.navigate.NavigationFlowSource
import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import landing.LandingScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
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
                    single<NavigationFlowSource>(definition = WebNavigateDispatcherDefinition) binds arrayOf(ValueListener::class, NavigationFlowSource::class)
                    // What the app-wide state page takes.
                    single<CrashReporter>(definition = InitializerFactory)
                    single { SessionState() }
                },
            )
        }
        // The web host that App's start builds, and what AppBootstrap's extras register: the router and the notification store.
        val host = hostWithStatePage()
        CacheRegistry.register(Router, "router")
        val notifications = DeepLinkHolder().also { CacheRegistry.register(it, "notification-storage-manager") }
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The web content says through its bridge that it is ready, and its loading page too.
        val web = shadowOf(host.webView!!)
        host.webReady()
        host.pagePosts("loading_page_ready")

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
