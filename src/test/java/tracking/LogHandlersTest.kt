package tracking

import android.util.Log
import app.trace.LocalTracerConfig
import app.trace.LogTracer
import logging.ErrorReporter
import logging.LogAppenderAdapter
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The catch-all log handler that the App registers before Koin starts (a LogTracer behind the
 * dispatcher) writes warnings and errors to Android's log; lower levels and items without a
 * message are left out.
 */
@RunWith(RobolectricTestRunner::class)
class LogHandlersTest {
    @Test
    fun logsReachTheTracerHandler() {
        LogDispatcher.register("*", listOf(LogAppenderAdapter(LogTracer(LocalTracerConfig("ELogger")))))

        ErrorReporter.report("com.rensatec.glomohybrid", IllegalStateException("boom"))
        LogDispatcher.log("com.rensatec.glomohybrid.web", LogLevel.WARNING, LogItem(mapOf("tag" to "Web", "message" to "slow page")))
        LogDispatcher.log("com.rensatec.glomohybrid", LogLevel.INFO, LogItem(mapOf("message" to "started")))
        LogDispatcher.log("com.rensatec.glomohybrid", LogLevel.ERROR, LogItem(mapOf("code" to 3)))

        val elogger = ShadowLog.getLogsForTag("ELogger")
        assertEquals(listOf(Log.ASSERT to "boom"), elogger.map { it.type to it.msg })
        assertEquals(listOf(Log.WARN to "slow page"), ShadowLog.getLogsForTag("Web").map { it.type to it.msg })
    }
}
