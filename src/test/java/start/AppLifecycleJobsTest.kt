package start

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import analytics2.Tracker
import app.cookies.CookieClearer
import app.cookies.CookieMatcher
import app.results.LoginActivityCallbacks
import app.webchannel.WebChannel
import cookies.CookieTarget
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login screen's start, as the App's callbacks see it: any activity named LoginActivity. */
class LoginActivity : Activity()

/**
 * What the App hooks onto the process and activity lifecycles: the cookie Tracker (a background
 * stay of at least its duration clears the cookies that its matchers name, and tells the page) and
 * LoginActivityCallbacks (the login screen's start empties the glomo_storage folder a second later).
 */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun cookiesAreClearedOnlyAfterTheBackgroundStayReachesTheDuration() {
        val url = "https://bank.test"
        val cookies = CookieManager.getInstance()
        val posted = mutableListOf<String>()
        val page = object : WebChannel {
            override fun post(payload: Any?, key: String) { posted += key }
        }
        val trackingCookie = object : CookieMatcher {
            override fun matches(cookie: Pair<String, String>) = cookie.first == "tracking"
        }
        val tracker = Tracker(30L to TimeUnit.MINUTES, CookieClearer(CookieTarget(cookies, url), page), listOf(trackingCookie))
        val process = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        process.registry.addObserver(tracker)
        fun setCookies() { cookies.setCookie(url, "session=s1"); cookies.setCookie(url, "tracking=t1") }
        fun stayInBackground(minutes: Long) {
            process.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
            setCookies()
            process.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

        setCookies()
        process.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals("session=s1", cookies.getCookie(url))
        assertTrue(posted.isEmpty())

        stayInBackground(29)
        assertTrue(cookies.getCookie(url).contains("tracking=t1"))
        assertTrue(posted.isEmpty())

        stayInBackground(30)
        assertEquals("session=s1", cookies.getCookie(url))
        assertEquals(listOf("global_native_inactivity_timeout"), posted)
    }

    @Test
    fun startingTheLoginScreenClearsTheStorageFolderASecondLater() {
        // Android names the app's process after its package when the manifest gives none; Robolectric
        // leaves that name null once the application declares meta-data, and WorkManager would then
        // take this for a secondary process and run no work.
        app.applicationInfo.processName = app.packageName
        // As the work library's start-up provider does in an app whose manifest is merged.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val folder = File(app.filesDir, "glomo_storage").apply { mkdirs() }
        File(folder, "document.pdf").writeText("%PDF")
        app.registerActivityLifecycleCallbacks(LoginActivityCallbacks())

        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("document.pdf"), folder.list()!!.toList())

        Robolectric.buildActivity(LoginActivity::class.java).setup()
        repeat(100) {
            if (folder.list()!!.isEmpty()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(emptyList<String>(), folder.list()!!.toList())
    }
}
