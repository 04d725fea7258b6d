package start

import app.di6.LogModules
import log.core.LogEntry
import log.core.Logger2
import logsetup.LogSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import setup.StartupSetup

/**
 * What App sets up for Logger2: StartupSetup (from attachBaseContext) tells it of each activity that
 * starts, LogSetup (after Koin) gives it the log module's sinks as App takes them, get() and get();
 * the buffered one keeps the last 20 entries, each with the screen it was logged on, and messages
 * below Logger2's level are left out.
 */
@RunWith(RobolectricTestRunner::class)
class LogSetupTest {
    @Test
    fun theBufferKeepsTheLastEntriesWithTheirScreen() {
        StartupSetup().init(RuntimeEnvironment.getApplication())
        val koin = koinApplication { modules(LogModules.logModule) }.koin
        LogSetup.configure(koin.get(), koin.get(), messageSize = 20)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        repeat(25) { Logger2.warn("w$it") }
        Logger2.debug("below the level")

        val entries = koin.get<log.core.BufferedLogSink>().buffer.elements.map { it as LogEntry }
        assertEquals((5 until 25).map { "w$it " }, entries.map { it.getString("msg") })
        val screen = "${activity.localClassName}_${activity.title}"
        assertEquals(setOf(screen), entries.map { it.getString("url") }.toSet())
    }

    @Test
    fun theConsoleSinkWritesEachMessageOut() {
        val koin = koinApplication { modules(LogModules.logModule) }.koin
        LogSetup.configure(koin.get(), koin.get(), messageSize = 20)
        val console = System.out
        val out = java.io.ByteArrayOutputStream()
        System.setOut(java.io.PrintStream(out, true))
        try {
            Logger2.warn("to the console")
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString(), out.toString().startsWith("WARNING:") && "to the console" in out.toString())
    }
}
