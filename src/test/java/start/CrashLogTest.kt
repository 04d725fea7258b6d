package start

import app.cells.host.CellsHost
import app.di6.LogModules
import crashsdk.FirebaseCrashlytics
import logging.CrashlyticsLogger
import logging.ErrorReporter
import logging.LogDispatcher
import logging.LogLevel
import logging.cells.CellsLogger
import logging.cells.LogModule
import loghandler.CompositeLogHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import reporting.CrashReporter

/**
 * The crash log: once Koin is up, App registers the handler set that the log module gathers (its
 * appenders, the Crashlytics one among them, over the bound crash reporter). Each log item reaches
 * the crash reporter as one text block (LEVEL when the item has one, TAG or "-", MESSAGE), and an
 * item's failure is recorded. The app's reporter (crashlytics.CrashlyticsLogger, on the crash SDK's
 * stand-in) starts the SDK when the host builder is handed to it, and writes there what it gets.
 */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {

    private class RecordingReporter : CrashReporter {
        val logs = mutableListOf<String>()
        val recorded = mutableListOf<Throwable>()
        override fun recordException(throwable: Throwable) { recorded += throwable }
        override fun setCustomKey(key: String, value: String) {}
        override fun markCriticalCrash() {}
        override fun log(message: String) { logs += message }
    }

    @Test
    fun logItemsReachTheCrashLogAndFailuresAreRecorded() {
        val reporter = RecordingReporter()
        val koin = koinApplication {
            modules(LogModules.logModule, module { single<CrashReporter> { reporter } })
        }.koin
        val set = koin.get<CompositeLogHandler>(LogModules.logHandlersQualifier)
        if (set.handlers.isNotEmpty()) LogDispatcher.register(set.tag, set.handlers)

        val failure = IllegalStateException("boom")
        ErrorReporter.report("com.rensatec.glomohybrid", failure)
        CellsLogger.log(LogModule.values().first(), LogLevel.WARNING, "slow page")

        assertEquals(
            listOf("TAG[-]\nMESSAGE[boom]", "LEVEL[WARNING]\nTAG[-]\nMESSAGE[slow page]"),
            reporter.logs,
        )
        assertEquals(listOf<Throwable>(failure), reporter.recorded)
    }

    @Test
    fun theAppsReporterStartsWithTheHostBuilderAndWritesToTheCrashSdk() {
        val reporter = crashlytics.CrashlyticsLogger()
        val builder = CellsHost.Builder()
        reporter.initialize(builder)
        val sdk = FirebaseCrashlytics.instance()
        assertTrue(sdk.started && builder.lifecycleCallbacks.isNotEmpty())

        LogDispatcher.register("*", listOf(CrashlyticsLogger(reporter)))
        val failure = IllegalStateException("boom")
        ErrorReporter.report("com.rensatec.glomohybrid", failure)
        reporter.markCriticalCrash()

        assertTrue(sdk.core.recorder.lines.last().endsWith(" TAG[-]\nMESSAGE[boom]"))
        assertEquals(failure, sdk.recordedExceptions.last())
        assertEquals("true", sdk.core.keys["CRITICAL_CRASH_ERROR"])
    }
}
