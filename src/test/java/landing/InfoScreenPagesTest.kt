package landing

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.action2.KoinServiceHolder
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.biometric.BiometricState
import app.cells.host.AnalyticsDefinition
import app.cells.host.ModalRequests
import app.di5.BiometryErrorRetryViewFactory
import app.di5.BiometryErrorScreenFactory
import app.di5.BiometryFriendlyFraudViewFactory
import app.di5.BlockedUserScreenReactionFactory
import app.di5.FraudBlockedUserScreenFactory
import app.infoscreen.viewmodel.ErrorScreenState
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.landing.viewmodel.Router
import app.login.handlers.BiometryScreenResolver
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.biometric.BiometryAuthErrorActivity
import com.rensatec.glomohybrid.infoscreen.biometric.FriendlyFraudErrorActivity
import com.rensatec.glomohybrid.infoscreen.biometric.RetryBiometricAuthActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.android.controller.ActivityController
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
import reporting.CrashReporter

/**
 * The info screens' pages as AppBootstrap's factories name them ("blocked-user",
 * "fraud-blocked-user", "biometry-error"), made by the Cells host for the screens the router opens:
 * each page holds the screen's state, whose texts the screen shows, and back closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreenPagesTest {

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
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                single { AnalyticsTracker(get()) }
            })
        }
        CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply {
                addReaction("blocked-user", BlockedUserScreenReactionFactory)
                addReaction("fraud-blocked-user", FraudBlockedUserScreenFactory)
                addReaction("biometry-error", BiometryErrorScreenFactory)
                addReaction("biometry-error-retry", BiometryErrorRetryViewFactory)
                addReaction("biometry-friendly-fraud", BiometryFriendlyFraudViewFactory)
            }
        })
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    /** Opens [intent]'s screen, has its page's state [registryId] carry a title, and presses back. */
    private fun showAndGoBack(intent: Intent, registryId: String): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { opened += it }
        val screen = controller.get()
        CacheRegistry.get<ErrorScreenState>(screen.hashCode(), registryId)!!
            .setParams(mapOf("titleLabel" to mapOf("type" to "text", "value" to "Locked out")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Locked out", screen.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theBlockedUserScreensShowTheirPagesStateAndBackClosesThem() {
        val login = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        for (route in listOf("blocked-user", "fraud-blocked-user")) {
            Router.navigate(login, route)
            assertTrue(route, showAndGoBack(shadowOf(login).nextStartedActivity, "error-screen").isFinishing)
        }
    }

    @Test
    fun theBiometryErrorScreenTakesItsStateFromItsUrisPath() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BiometryAuthErrorActivity::class.java)
            .setData(Uri.parse("glomo://info/biometry-error/biometry-error-face"))
        assertTrue(showAndGoBack(intent, "biometry-error-face").isFinishing)
    }

    @Test
    fun theBiometricLoginsRetryAndFriendlyFraudScreensSendTheirButtonsToTheLoginPage() {
        // What the screens send to the pages (the login page's reactions listen for these).
        sent.clear()
        ModalRequests.add(recorder)
        val login = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        val resolver = BiometryScreenResolver()

        // A biometric login to try again: retry asks the login for another attempt; close ends the screen.
        Router.navigate(login, resolver.resolveWith("biometry-error-retry", BiometricState.Retry("face")))
        val retry = Robolectric.buildActivity(RetryBiometricAuthActivity::class.java, shadowOf(login).nextStartedActivity).setup().also { opened += it }.get()
        retry.findViewById<TextView>(R.id.positiveButton)!!.performClick()
        assertFalse(retry.isFinishing)
        retry.findViewById<TextView>(R.id.negativeButton)!!.performClick()
        assertTrue(retry.isFinishing)
        assertEquals(listOf("screen-start", "action-retry-auth", "screen-close"), sent.filter { it.first == "biometry-error-retry" }.map { it.second })

        // A friendly fraud: the positive button goes to the login page, close ends the screen.
        Router.navigate(login, resolver.resolveWith("biometry-friendly-fraud", BiometricState.FriendlyFraud("face")))
        val fraud = Robolectric.buildActivity(FriendlyFraudErrorActivity::class.java, shadowOf(login).nextStartedActivity).setup().also { opened += it }.get()
        fraud.findViewById<TextView>(R.id.positiveButton)!!.performClick()
        assertFalse(fraud.isFinishing)
        fraud.findViewById<TextView>(R.id.negativeButton)!!.performClick()
        assertTrue(fraud.isFinishing)
        assertEquals(listOf("screen-start", "positive-button", "close-button"), sent.filter { it.first == "biometry-friendly-fraud" }.map { it.second })
    }

    companion object {
        /** The components' actions as the modal requests send them; added once (ModalRequests keeps its publishers). */
        private val sent = CopyOnWriteArrayList<Pair<String, String>>()
        private val recorder = object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                sent.add(componentId to action)
            }
        }
    }
}
