package landing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.action2.KoinServiceHolder
import app.cells.host.AnalyticsDefinition
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.di6.IndexedItemFactory
import app.di6.InfoScreenModule
import app.di6.cellsModule
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationViewModel
import android.os.Bundle
import app.di5.WebViewErrorViewFactory
import app.launcher.ActionLauncher
import app.cells.host.ModalRequests
import app.infoscreen.viewmodel.ErrorScreenState
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.landing.viewmodel.Router
import app.router2.Route
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.webView.error.WebViewErrorActivity
import com.rensatec.glomohybrid.infoscreen.webView.force.WebViewForceUpdateActivity
import crash.CrashReporterWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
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
 * error one, with its page as AppBootstrap's factories name it ("webview-error",
 * WebViewErrorReactions): the page holds the screen's state, and its positive button sends the
 * user to the WebView's store page through the action launcher.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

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
            androidContext(app)
            modules(cellsModule, module {
                single { CrashReporterWrapper(app, reporter) }
                viewModel { InfoScreenViewModel(KoinServiceHolder(0)) }
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<NorneTiaNotificationViewModel>(definition = InfoScreenModule.instance)
            })
        }
        sent.clear()
        ModalRequests.add(recorder)
        CacheRegistry.register(ActionLauncher(), "component-dm-actionlauncher")
        CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply { addReaction("webview-error", WebViewErrorViewFactory) }
        })
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    @Test
    fun theWebViewErrorScreenShowsItsPageTextsAndItsButtonsSendTheirActions() {
        // No WebView on the device: the splash router opens the WebView error screen.
        ShadowWebView.setCurrentWebViewPackage(null)
        val splash = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        Router.instance.navigate(splash, Route.WebViewErrorRoute.route, Route.WebViewErrorRoute.animation)
        val screen = Robolectric.buildActivity(WebViewErrorActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { opened += it }.get()
        val state = CacheRegistry.get<ErrorScreenState>(screen.hashCode(), "error-screen")!!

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

        // Each button reaches the page under the screen's id: the positive one opens the WebView's
        // store page; close also leaves the screen.
        val store = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.google.android.webview"))
        shadowOf(screen.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store.test"; name = "Store" }
        })
        view(R.id.positiveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("webview-error/positive-button", "component-dm-actionlauncher/launch-success"), sent)
        assertEquals("market://details?id=com.google.android.webview", shadowOf(screen).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)
        view(R.id.negativeButton).performClick()
        assertEquals("webview-error/close-button", sent.last())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theWebViewForceUpdateScreenShowsItsPageAndItsUpdateOpensTheWebViewsStorePage() {
        // An outdated WebView: the splash router opens the force-update screen.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        Router.instance.navigate(splash, Route.WebViewForceUpdateRoute.route, Route.WebViewForceUpdateRoute.animation)
        val screen = Robolectric.buildActivity(WebViewForceUpdateActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Its page (the route's assets page) gives the screen its texts and shows its button.
        val button = screen.findViewById<TextView>(R.id.positiveButton)!!
        assertEquals(screen.getString(R.string.webview_force_update_title), screen.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        // With no store on the device the update starts nothing, and the screen stays.
        val app = RuntimeEnvironment.getApplication()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val store = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.google.android.webview"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store.test"; name = "Store" }
        })
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.google.android.webview", shadowOf(app).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)
    }

    /** The payment info screen as the router opens its route with the payment's result. */
    private fun openPaymentInfo(type: String): NorneTiaNotificationActivity {
        val landing = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        Router.navigate(landing, "payments-info", null, Bundle().apply { putString("TOHU_INFO_PAYMENT_TYPE", type) })
        val screen = Robolectric.buildActivity(NorneTiaNotificationActivity::class.java, shadowOf(landing).nextStartedActivity).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The payment info screen's title for [type], then its button pressed. */
    private fun pressPaymentInfo(type: String, title: Int): NorneTiaNotificationActivity {
        val screen = openPaymentInfo(type)
        assertEquals(screen.getString(title), screen.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        screen.findViewById<TextView>(R.id.positiveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun thePaymentInfoScreenShowsItsPaymentsResultAndItsButtonClosesIt() {
        val screen = pressPaymentInfo("success", R.string.mobile_payment_info_notification_screen_title_success)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anInsecureDevicesPaymentInfoButtonOpensTheDevicesSettingsAndClosesIt() {
        val screen = pressPaymentInfo("insecure_device", R.string.mobile_payment_info_notification_screen_insecure_device_title)
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }

    companion object {
        /** What the screens send, as the modal requests publish it; added once (ModalRequests keeps its publishers). */
        private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val recorder = object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                sent.add("$componentId/$action")
            }
        }
    }
}
