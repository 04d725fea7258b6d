package start

import android.app.Application
import android.content.Intent
import app.crash.AppExceptionHandler
import com.rensatec.glomohybrid.infoscreen.crashError.CrashErrorActivity
import java.security.Permission
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reporting.CrashReporter

/**
 * The crash handler that App wraps around the one set before it: with a screen started, the crash
 * screen opens (with the failure) in place of the wrapped handler; with none, the report is tagged
 * with the web view's user agent and flushed, then the wrapped handler runs. Either way the process
 * is then killed; the test keeps its JVM by refusing the exit, and waits for it.
 */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val reporter = object : CrashReporter {
        val keys = mutableMapOf<String, String>()
        var flushed = false
        override fun recordException(throwable: Throwable) {}
        override fun setCustomKey(key: String, value: String) { keys[key] = value }
        override fun markCriticalCrash() {}
        override fun log(message: String) {}
        override fun flush() { flushed = true }
    }
    private val handedOn = mutableListOf<Throwable>()
    private val handler = AppExceptionHandler({ _, e -> handedOn += e }, app, reporter)

    private class RefusedExit : SecurityManager() {
        val asked = CountDownLatch(1)
        override fun checkExit(status: Int) {
            asked.countDown()
            throw SecurityException("exit $status refused in the test")
        }
        override fun checkPermission(perm: Permission) {}
    }

    private fun crash(failure: Throwable) {
        val exit = RefusedExit()
        System.setSecurityManager(exit)
        handler.uncaughtException(Thread.currentThread(), failure)
        assertTrue("the process is killed", exit.asked.await(10, TimeUnit.SECONDS))
    }

    @After
    fun allowExit() = System.setSecurityManager(null)

    @Test
    fun aStartedScreenGetsTheCrashScreenInPlaceOfTheWrappedHandler() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val failure = IllegalStateException("boom")
        crash(failure)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashErrorActivity::class.java.name, intent.component?.className)
        assertEquals(failure, intent.getSerializableExtra("pending_crash_to_be_send"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertTrue(handedOn.isEmpty())
    }

    @Test
    fun withNoScreenTheTaggedReportGoesToTheWrappedHandler() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.pause().stop()
        val failure = IllegalStateException("boom")
        crash(failure)

        assertEquals(listOf<Throwable>(failure), handedOn)
        assertTrue(reporter.keys.containsKey("browser") && reporter.flushed)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
