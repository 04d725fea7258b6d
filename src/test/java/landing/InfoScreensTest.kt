package landing

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.action2.KoinServiceHolder
import app.biometric.BiometricState
import app.callback.ReactionRegistry
import app.cells.host.AnalyticsDefinition
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.cells.host.ModalRequests
import app.di5.BiometryErrorRetryViewFactory
import app.di5.BiometryErrorScreenFactory
import app.di5.BiometryFriendlyFraudViewFactory
import app.di5.BlockedUserScreenReactionFactory
import app.di5.FraudBlockedUserScreenFactory
import app.di5.WebViewErrorViewFactory
import app.di6.IndexedItemFactory
import app.di6.InfoScreenModule
import app.di6.cellsModule
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.landing.viewmodel.Router
import app.launcher.ActionLauncher
import app.login.handlers.BiometryScreenResolver
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.router2.Route
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationViewModel
import app.di6.MonitoringModule
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView
import reporting.CrashReporter

/**
 * The info screens (InfoScreenActivity and its screens) as the router opens them, each with its page
 * as AppBootstrap's factories name it and its texts from the assets' page of its route
 * (`routes/<route>.json`); each button does what its screen or page says.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun koin() {
        val reporter = object : CrashReporter {
            override fun recordException(throwable: Throwable) {}
            override fun setCustomKey(key: String, value: String) {}
            override fun markCriticalCrash() {}
            override fun log(message: String) {}
        }
        startKoin {
            androidContext(app)
            modules(cellsModule, MonitoringModule.monitoringModule, module {
                single<CrashReporter> { reporter }
                viewModel { InfoScreenViewModel(KoinServiceHolder(0)) }
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<NorneTiaNotificationViewModel>(definition = InfoScreenModule.instance)
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                single { AnalyticsTracker(get()) }
                // The web content, which has loaded each route asked for.
                single<NavigationFlowSource> {
                    object : NavigationFlowSource {
                        override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) = flowOf(WebLoadState.Loaded(route))
                    }
                }
            })
        }
        sent.clear()
        ModalRequests.add(recorder)
        CacheRegistry.register(ActionLauncher(), "component-dm-actionlauncher")
        CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply {
                addReaction("webview-error", WebViewErrorViewFactory)
                addReaction("blocked-user", BlockedUserScreenReactionFactory)
                addReaction("fraud-blocked-user", FraudBlockedUserScreenFactory)
                addReaction("biometry-error", BiometryErrorScreenFactory)
                addReaction("biometry-error-retry", BiometryErrorRetryViewFactory)
                addReaction("biometry-friendly-fraud", BiometryFriendlyFraudViewFactory)
            }
        })
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens [route]'s screen from another screen, as the router does, with [extras]. */
    private fun open(route: String, extras: Bundle? = null): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        Router.navigate(from, route, null, extras)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().also { opened += it }.get().also { idle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.press(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The screen shows its page: [title], and both buttons. */
    private fun Activity.assertPage(title: Int) {
        assertEquals(getString(title), text(R.id.titleLabel))
        assertEquals(View.VISIBLE, findViewById<View>(R.id.positiveButton)!!.visibility)
        assertEquals(getString(R.string.info_screen_close), text(R.id.negativeButton))
    }

    /** Lets the device's store open [intent]. */
    private fun storeResolves(intent: Intent) =
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.test"; name = "Store" }
        })

    private val webViewStore = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview"))

    @Test
    fun theWebViewErrorScreenShowsItsPageAndItsButtonsSendTheirActions() {
        // No WebView on the device: the splash router opens the WebView error screen.
        ShadowWebView.setCurrentWebViewPackage(null)
        val screen = open(Route.WebViewErrorRoute.route)
        screen.assertPage(R.string.webview_error_title)
        assertEquals(screen.getString(R.string.webview_error_description), screen.text(R.id.descriptionLabel))

        // Each button reaches the page under the screen's id: the positive one opens the WebView's
        // store page; the negative one sends its own action, then close, and leaves the screen.
        storeResolves(webViewStore)
        screen.press(R.id.positiveButton)
        assertEquals(listOf("webview-error/positive-button", "component-dm-actionlauncher/launch-success"), sent.map { "${it.first}/${it.second}" })
        assertEquals(webViewStore.dataString, shadowOf(screen).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)
        screen.press(R.id.negativeButton)
        assertEquals(listOf("webview-error" to "negative-button", "webview-error" to "close-button"), sent.takeLast(2))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withAWebViewOnTheDeviceTheWebViewErrorScreenClosesAtItsStart() {
        // The user comes back from the store with a WebView: the screen sends its page the
        // router's navigate (to the route "") and ends.
        ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.webview" })
        CacheRegistry.register(Router, "router")
        val screen = open(Route.WebViewErrorRoute.route)
        assertTrue(screen.isFinishing)
        assertEquals("webview-error" to "navigate", sent.first())
        Router.navigationErrors.tryReceive()
    }

    @Test
    fun theWebViewForceUpdateScreenShowsItsPageAndItsUpdateOpensTheWebViewsStorePage() {
        // An outdated WebView: the splash router opens the force-update screen, its page shows its
        // texts and its button (it has no close).
        val screen = open(Route.WebViewForceUpdateRoute.route)
        assertEquals(screen.getString(R.string.webview_force_update_title), screen.text(R.id.titleLabel))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.positiveButton)!!.visibility)
        // With no store on the device the update starts nothing, and the screen stays.
        screen.press(R.id.positiveButton)
        assertNull(shadowOf(app).nextStartedActivity)
        storeResolves(webViewStore)
        screen.press(R.id.positiveButton)
        assertEquals(webViewStore.dataString, shadowOf(app).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theBlockedUsersUnlockOpensTheKeyRecoveryAndBackClosesTheScreen() {
        // The login's error reaction sends a blocked user to the route blocked-user.
        val screen = open("blocked-user")
        screen.assertPage(R.string.blocked_user_title)
        // Unlock: the page has the screen's view model open the key recovery's web flow; loaded,
        // the web screen opens and the info screen ends.
        screen.press(R.id.positiveButton)
        assertEquals(Router.routes["ixlenia"], shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)

        val again = open("blocked-user")
        again.onBackPressed()
        idle()
        assertTrue(again.isFinishing)
    }

    @Test
    fun theFraudBlockedUsersButtonDialsTheBankAndBackClosesTheScreen() {
        val screen = open("fraud-blocked-user")
        screen.assertPage(R.string.fraud_blocked_user_title)
        screen.press(R.id.positiveButton)
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("5550100100", dial.dataString)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theBiometricLoginsErrorScreensShowTheirPagesAndSendTheirButtonsToTheLoginPage() {
        // The biometric login's errors, as its resolver names their routes; the login page's
        // reactions listen for what the screens send.
        val resolver = BiometryScreenResolver()
        fun openFor(route: String, state: BiometricState, title: Int) =
            open(resolver.resolveWith(route, state)).also { it.assertPage(title) }

        // Biometrics not set up: the positive button goes to the login page; the negative one sends its action, then close ends the screen.
        val error = openFor("biometry-error", BiometricState.NotEnrolled("face"), R.string.biometry_error_title)
        error.press(R.id.positiveButton)
        assertFalse(error.isFinishing)
        error.press(R.id.negativeButton)
        assertTrue(error.isFinishing)
        assertEquals(listOf("positive-button", "negative-button", "close-button"), sent.filter { it.first == "biometry-error" }.map { it.second })

        // A biometric login to try again: retry asks the login for another attempt; close ends the screen.
        val retry = openFor("biometry-error-retry", BiometricState.Retry("face"), R.string.biometry_error_retry_title)
        retry.press(R.id.positiveButton)
        assertFalse(retry.isFinishing)
        retry.press(R.id.negativeButton)
        assertTrue(retry.isFinishing)
        assertEquals(listOf("screen-start", "action-retry-auth", "screen-close"), sent.filter { it.first == "biometry-error-retry" }.map { it.second })

        // A friendly fraud: the positive button goes to the login page, the negative one sends its action, then close ends the screen.
        val fraud = openFor("biometry-friendly-fraud", BiometricState.FriendlyFraud("face"), R.string.biometry_friendly_fraud_title)
        fraud.press(R.id.positiveButton)
        assertFalse(fraud.isFinishing)
        fraud.press(R.id.negativeButton)
        assertTrue(fraud.isFinishing)
        assertEquals(listOf("screen-start", "positive-button", "negative-button", "close-button"), sent.filter { it.first == "biometry-friendly-fraud" }.map { it.second })
    }

    /** The payment info screen as the router opens its route with the payment's result, its title for [type], then its button pressed. */
    private fun pressPaymentInfo(type: String, title: Int): Activity {
        val screen = open("payments-info", Bundle().apply { putString("TOHU_INFO_PAYMENT_TYPE", type) })
        assertEquals(screen.getString(title), screen.text(R.id.titleLabel))
        screen.press(R.id.positiveButton)
        return screen
    }

    @Test
    fun thePaymentInfoScreenShowsItsPaymentsResultAndItsButtonClosesIt() {
        val screen = pressPaymentInfo("success", R.string.mobile_payment_info_notification_screen_title_success)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anInsecureDevicesPaymentInfoButtonOpensTheSecuritySettingsAndClosesIt() {
        val screen = pressPaymentInfo("insecure_device", R.string.mobile_payment_info_notification_screen_insecure_device_title)
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }

    companion object {
        /** What the screens send, as the modal requests publish it; added once (ModalRequests keeps its publishers). */
        private val sent = CopyOnWriteArrayList<Pair<String, String>>()
        private val recorder = object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                sent.add(componentId to action)
            }
        }
    }
}
