package landing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.cells.host.CacheRegistry
import app.config2.AppSettings
import app.json3.JsonParser2
import app.landing.viewmodel.Router
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.storage2.StorageRouter
import app.webchannel.WebChannel
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.invalidcredentials.InvalidCredentialsActivity
import com.rensatec.glomohybrid.infoscreen.unaffiliated.document.UnaffiliatedDocumentActivity
import kotlinx.coroutines.flow.flowOf
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import settings.fetch.FetchSettingsUseCase
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import java.time.Duration
import network.api.AppSettingsRepository as StoredSettings

/**
 * The option list screens that the login's error reaction sends a user to after repeated failures
 * (routes invalid-credentials and unaffiliated-document, through the router): each shows its header
 * and options; "call us" opens the dialer on the phone of the stored app settings' contact, and the
 * close button and back close the list.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list lays out every row.
@Config(sdk = [35], qualifiers = "w360dp-h1280dp")
class OptionListScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun koin() {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val stored = StoredSettings(storage, JsonParser2(Gson()))
        stored.saveSettings(AppSettings(mapOf("contact" to mapOf("phone" to "900102030"))))
        val settings = AppSettingsRepository(NetworkConfig(OkHttpNetworkWorker(app), "unused"), stored, storage, false)
        startKoin {
            modules(module {
                // BaseActivity's update modal, as the start's lists bind it.
                viewModel { viewmodel.ViewModel() }
                single { AnalyticsTracker(object : WebChannel { override fun post(payload: Any?, key: String) {} }) }
                single { FetchSettingsUseCase(settings, emptyList()) }
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) = flowOf(WebLoadState.Loaded(route))
                    }
                }
            })
        }
        // AppBootstrap's extras: the router.
        CacheRegistry.register(Router, "router")
        // A sign-in of another test of this run may still bind the device's Magisk check: the
        // manifest's MagiskService answers it, as Android binds it.
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Opens [route]'s screen from a login screen, as the router does. */
    private fun <T : Activity> open(route: String, screen: Class<T>): T {
        val login = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        Router.navigate(login, route)
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().also { opened += it }.get().also { idle() }
    }

    private fun Activity.rows(): List<android.view.View> {
        val list = findViewById<RecyclerView>(R.id.optionsListRecycler)!!
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun android.view.View.title() = findViewById<TextView>(R.id.optionTitle)!!.text.toString()

    @Test
    fun theInvalidCredentialsScreenListsItsOptionsCallUsDialsTheBankAndCloseEndsIt() {
        val screen = open("invalid-credentials", InvalidCredentialsActivity::class.java)
        assertEquals(screen.getString(R.string.invalid_credentials_toolbar_title), screen.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        val rows = screen.rows()
        assertEquals(screen.getString(R.string.invalid_credentials_title), rows[0].findViewById<TextView>(R.id.optionHeaderTitle)!!.text.toString())
        assertEquals(
            listOf(R.string.recovery_password_title, R.string.register_title, R.string.affiliate_title, R.string.callUs_title).map(screen::getString),
            rows.drop(1).map { it.title() },
        )

        // Call us: the phone of the stored settings' contact goes to the dialer.
        rows[4].performClick()
        val until = System.currentTimeMillis() + 5_000
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            idle(); Thread.sleep(5)
        }
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.dataString, dial.dataString!!.endsWith("900102030"))
        // Call us a second time: the same phone goes to the dialer again.
        rows[4].performClick()
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < until + 5_000) {
            idle(); Thread.sleep(5)
        }
        assertEquals(dial.dataString, shadowOf(screen).nextStartedActivity?.dataString)
        assertFalse(screen.isFinishing)

        // The close button ends the list.
        screen.findViewById<android.view.View>(R.id.closeMenuButton)!!.performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theUnaffiliatedDocumentScreenListsItsOptionsAndBackEndsIt() {
        val screen = open("unaffiliated-document", UnaffiliatedDocumentActivity::class.java)
        assertEquals(screen.getString(R.string.unaffiliated_document_toolbar_title), screen.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        val rows = screen.rows()
        assertEquals(screen.getString(R.string.unaffiliated_document_title), rows[0].findViewById<TextView>(R.id.optionHeaderTitle)!!.text.toString())
        assertEquals(listOf(R.string.recovery_password_title, R.string.callUs_title).map(screen::getString), rows.drop(1).map { it.title() })

        screen.onBackPressed()
        idle()
        assertTrue(screen.isFinishing)
    }
}
