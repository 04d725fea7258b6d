package landing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.action2.KoinServiceHolder
import app.cells.host.AnalyticsDefinition
import app.cells.host.CacheRegistry
import app.cells.host.ModalRequests
import app.infoscreen.viewmodel.ErrorScreenState
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.landing.viewmodel.Router
import app.router2.Route
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.webView.error.WebViewErrorActivity
import crash.CrashReporterWrapper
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
import org.robolectric.shadows.ShadowWebView
import reporting.CrashReporter

/**
 * The info screens (InfoScreenActivity and its screens) as the splash router opens the WebView
 * error one. Their page reactions (WebViewErrorReactions on ChannelLauncher) are still left out, so
 * the test puts the screen's state in the registry and sets its properties as the page would.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private val sent = mutableListOf<String>()

    @Before
    fun koin() {
        val app = RuntimeEnvironment.getApplication()
        val reporter = object : CrashReporter {
            override fun recordException(throwable: Throwable) {}
            override fun setCustomKey(key: String, value: String) {}
            override fun markCriticalCrash() {}
            override fun log(message: String) {}
        }
        startKoin {
            modules(module {
                single { CrashReporterWrapper(app, reporter) }
                viewModel { InfoScreenViewModel(KoinServiceHolder(0)) }
                viewModel { viewmodel.ViewModel() }
            })
        }
        ModalRequests.add(object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                sent.add("$componentId/$action")
            }
        })
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theWebViewErrorScreenShowsItsPageTextsAndItsButtonsSendTheirActions() {
        // No WebView on the device: the splash router opens the WebView error screen.
        ShadowWebView.setCurrentWebViewPackage(null)
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.instance.navigate(splash, Route.WebViewErrorRoute.route, Route.WebViewErrorRoute.animation)
        val controller = Robolectric.buildActivity(WebViewErrorActivity::class.java, shadowOf(splash).nextStartedActivity)
        val screen = controller.get()
        val state = ErrorScreenState(0)
        CacheRegistry.register(state.id, screen.hashCode(), state)
        controller.setup()

        fun text(value: String) = mapOf("type" to "text", "value" to value)
        state.setParams(
            mapOf(
                "titleLabel" to text("No web browser"),
                "descriptionLabel" to mapOf("type" to "resource", "value" to "half_modal_blocked_user_message"),
                "positiveButton" to text("Install"),
                "negativeButton" to text("Close"),
            )
        )
        shadowOf(Looper.getMainLooper()).idle()

        fun view(id: Int) = screen.findViewById<TextView>(id)!!
        assertEquals("No web browser", view(R.id.titleLabel).text.toString())
        assertEquals(screen.getString(R.string.half_modal_blocked_user_message), view(R.id.descriptionLabel).text.toString())
        assertEquals(View.VISIBLE, view(R.id.positiveButton).visibility)
        assertEquals("Close", view(R.id.negativeButton).text.toString())

        // Each button reaches the page under the screen's id; close also leaves the screen.
        view(R.id.positiveButton).performClick()
        assertEquals(listOf("/positive-button"), sent)
        assertFalse(screen.isFinishing)
        view(R.id.negativeButton).performClick()
        assertEquals(listOf("/positive-button", "/close-button"), sent)
        assertTrue(screen.isFinishing)
    }
}
