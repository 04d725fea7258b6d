package start

import android.app.Activity
import android.os.Looper
import android.webkit.CookieManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import analytics2.Tracker
import app.cookies.CookieClearer
import app.cookies.CookieMatcher
import app.webchannel.WebChannel
import cookies.CookieTarget
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A plain screen under the login screen's name (the start package's tests open it as any started screen). */
class LoginActivity : Activity()

/**
 * What the App hooks onto the process and activity lifecycles: the cookie Tracker (a background
 * stay of at least its duration clears the cookies that its matchers name, and tells the page); the login
 * screen's start is start.LoginStartCleanupTest's.
 */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleJobsTest {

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

    /** A kept cookie whose value holds "=" (as base64 values do) is set back whole. */
    @Test
    fun aKeptCookieKeepsItsWholeValue() {
        val url = "https://bank.test"
        val cookies = CookieManager.getInstance()
        cookies.setCookie(url, "session=czE=")
        val process = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        process.registry.addObserver(Tracker(30L to TimeUnit.MINUTES, CookieClearer(CookieTarget(cookies, url), null), emptyList()))
        process.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        assertEquals("session=czE=", cookies.getCookie(url))
    }
}
