package plugins

import android.os.Looper
import app.activity.PluginComponents
import app.di5.TorriNorFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The TorriNor plugin's page commands through its table (app.xpress.XpressCommands, built by the
 * command factories' defaults): an address the SDK can't use is refused and no session runs (a
 * session that starts runs the capture flow: nfc.PassportReadTest).
 */
@RunWith(RobolectricTestRunner::class)
class TorriNorCommandsTest {
    private val page = PageHarness(TorriNorFactory(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

    private fun ask(action: String, params: String, id: String): String? {
        page.post("TorriNor", action, params, id)
        val end = System.currentTimeMillis() + 10_000
        while (page.answers[id] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return page.answers[id]
    }

    @Test
    fun pageStartsAndStopsACaptureSession() {
        assertEquals(
            """{"status":1,"payload":{"code":1001,"message":"XrepssId internal error: invalid base url"}}""",
            ask("startcapturing", """{"baseUrl":"ftp://x","accessToken":"t"}""", "s0"),
        )
        assertEquals("""{"status":0,"payload":{"started":false}}""", ask("isstarted", "null", "i0"))
        ask("stopcapturing", "null", "p1")
        assertEquals("""{"status":0,"payload":{"started":false}}""", ask("isstarted", "null", "i2"))
    }
}
