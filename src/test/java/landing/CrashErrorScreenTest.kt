package landing

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.action2.KoinServiceHolder
import app.infoscreen.viewmodel.InfoScreenViewModel
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.crashError.CrashErrorActivity
import app.di6.MonitoringModule
import org.koin.android.ext.koin.androidContext
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import reporting.CrashReporter

@RunWith(RobolectricTestRunner::class)
class CrashErrorScreenTest {

    private val recorded = mutableListOf<String>()
    private val reporter = object : CrashReporter {
        override fun recordException(throwable: Throwable) { recorded.add("exception ${throwable.message}") }
        override fun setCustomKey(key: String, value: String) { recorded.add("key $key") }
        override fun markCriticalCrash() { recorded.add("critical") }
        override fun log(message: String) {}
    }

    @Before
    fun koin() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(MonitoringModule.monitoringModule, module {
                single<CrashReporter> { reporter }
                viewModel { InfoScreenViewModel(KoinServiceHolder(0)) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theCrashScreenReportsThePendingCrashAndRestartsTheAppFromItsLauncher() {
        // The crash handler opens the screen with the crash that stopped the app.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CrashErrorActivity::class.java)
            .putExtra("pending_crash_to_be_send", IllegalStateException("boom"))
        val activity = Robolectric.buildActivity(CrashErrorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("key browser", "critical", "exception boom"), recorded)
        assertEquals(activity.getString(R.string.error_crash_screen_title),
            activity.findViewById<TextView>(R.id.textHeader)!!.text.toString())
        val restart = activity.findViewById<TextView>(R.id.buttonPositive)!!
        assertEquals(activity.getString(R.string.error_crash_screen_positive_button), restart.text.toString())

        restart.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.splash.presentation.view.SplashActivity", started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)

        // Its close ends it, and restarts nothing.
        val closed = Robolectric.buildActivity(CrashErrorActivity::class.java, intent).setup().get()
        closed.findViewById<android.view.View>(R.id.buttonClose)!!.performClick()
        assertTrue(closed.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
