/*
 * Supplies epoch-millisecond timestamps from TrueTimeClient once it is initialized, and from the
 * device Calendar otherwise. syncClock performs that initialization against a chosen NTP host, so
 * now() returns device time until a sync succeeds.
 */
package clock

import com.rensatec.ethermobilesdk.token.logger.logError
import com.rensatec.ethermobilesdk.token.logger.logInfo
import ntp.TrueTimeClient
import java.util.Calendar
import logging.LogDispatcher

class NtpClock {

    companion object {
        fun now(): Long {

            return if (TrueTimeClient.isInitialized()) {
                TrueTimeClient.now().time
            } else {
                Calendar.getInstance().time.time
            }
        }

    }

    /**
     * Syncs the local clock with the given NTP host unless it is already initialized.
     */
    @Synchronized fun syncClock(preferredNtpHost: String) {
        // The start time is taken outside runCatching so that both the success and the failure
        // logs can report the elapsed time.
        val startTime = Calendar.getInstance().timeInMillis
        // Any exception from the sync is caught here and logged with its elapsed time, so it does
        // not reach the caller.
        runCatching {
            // @Synchronized together with this check stops concurrent callers from starting a
            // second initialization.
            if (!TrueTimeClient.isInitialized()) {
                LogDispatcher.logInfo("syncing with $preferredNtpHost")
                TrueTimeClient.builder
                    .withConnectionTimeout(5_000)
                    .withNtpHost(preferredNtpHost)
                    .initialize()

                val time = Calendar.getInstance().timeInMillis - startTime
                LogDispatcher.logInfo("synced to $preferredNtpHost after $time millis")
            }
        }.onFailure {
            val time = Calendar.getInstance().timeInMillis - startTime
            LogDispatcher.logInfo("failed to sync to $preferredNtpHost after $time millis")
            LogDispatcher.logError(it, NtpClock::class.java)
        }
    }
}
