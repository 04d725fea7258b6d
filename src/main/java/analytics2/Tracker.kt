/*
 * Clears matching cookies at lifecycle points. It clears once on create and again on start when
 * the time since the last stop reaches `duration`. `lastBackgroundTime` holds the stop time, and
 * zero means no stop is pending.
 */
package analytics2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.appcompat.app.ShutdownMessage as TimeProvider
import app.cookies.CookieClearer
import app.cookies.CookieCriteria
import app.cookies.CookieMatcher
import java.util.concurrent.TimeUnit

class Tracker(
    private val duration: Pair<Long, TimeUnit>,
    private val clearer: CookieClearer,
    private val matchers: List<CookieMatcher>
) : LifecycleObserver {
    private var lastBackgroundTime: Long = 0L

    private val timeProvider = TimeProvider()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        timeProvider.now().also { lastBackgroundTime = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        clearer.clearCookies(CookieCriteria(matchers, false))
    }

    // Clears cookies again when the app comes back after staying in background for at least [duration].
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        val lastBackgroundTimeMillis = if(lastBackgroundTime == 0L) null else lastBackgroundTime
        if (lastBackgroundTimeMillis != null) {
            val now = timeProvider.now()
            // `now()` is taken as milliseconds and converted to the duration's unit, with
            // truncation. With (30, MINUTES), a gap of 1,830,000 ms converts to 30, and 30 >= 30
            // clears the cookies.
            val elapsed = duration.second.convert(now - lastBackgroundTimeMillis, TimeUnit.MILLISECONDS)

            if (elapsed >= duration.first) {
                clearer.clearCookies(CookieCriteria(matchers, true))
            }
            // The reset means a later start with no new stop in between does not clear again.
            lastBackgroundTime  = 0L
        }
    }
}
