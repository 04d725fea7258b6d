/*
 * Holds the landing collaborators and the shared start timestamp. waitForMinDelay enforces a
 * minimum time before the header is delivered, measured from the start stamped by
 * ExecuteAsyncScope.
 */
package app.landing.sections

import app.host.HostConfig
import app.hostname.HostName
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import featureflag.FeatureFlagManager
import kotlinx.coroutines.delay
import landing.shortcuts.LandingShortcutsFetcher
import segments.SegmentResolver
import user.avatar.UserAvatarFetcher

internal class SessionRepository (
    val landingConfigFetcher: SegmentResolver,
    val shortcutsFetcher: LandingShortcutsFetcher,
    val avatarFetcher: UserAvatarFetcher,
    val backgroundHost: HostName,
    val messageHost: HostConfig,
    val featureFlagsManager: FeatureFlagManager
) {
    val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    var lastStartTime = 0L

    companion object {
        private const val MIN_DELAY = 1400L
        private const val MIN_DELAY_INIT = 1024L
    }

    /**
     * Without a stamped start, it returns at once.
     */
    suspend fun waitForMinDelay(fromProfileChange: Boolean) {
        if (lastStartTime == 0L) return

        val delta = System.currentTimeMillis() - lastStartTime
        // After a profile change, only the remainder of 1400 ms is waited, e.g. 500 ms elapsed
        // gives 900 ms. Otherwise a fixed 1024 ms is waited regardless of elapsed time.
        val remaining = if (fromProfileChange) {
            (MIN_DELAY - delta).coerceAtLeast(0L)
        } else {
            MIN_DELAY_INIT
        }

        delay(remaining)
        // Clearing the stamp lets the next executeAsync record a fresh start.
        lastStartTime = 0L
    }
}
