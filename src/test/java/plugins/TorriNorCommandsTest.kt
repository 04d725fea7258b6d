package plugins

import android.os.Looper
import app.activity.PluginComponents
import app.configuration2.ConfigurationResponsePayload
import app.di5.TorriNorFactory
import app.result5.Err
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import nfc.PassportReadTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The TorriNor plugin's page commands through its table (app.xpress.XpressCommands, built by the
 * command factories' defaults): an address the SDK can't use, a flow configuration that the
 * verification service (served on this machine) refuses, or a service that can't be reached, is the
 * page's error and no session runs (a session that starts runs the capture flow: nfc.PassportReadTest).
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

    @Test
    fun configurationTheServiceRefusesIsThePagesError() {
        val service = object : PassportReadTest.VerificationService() {
            override suspend fun fetchConfiguration(id: String): Result2<ConfigurationResponsePayload, HttpErrorInfo> =
                Err(HttpErrorInfo(15, 401, "expired token"))
        }
        val baseUrl = service.serve()
        assertEquals(
            """{"status":1,"payload":{"code":1001,"message":"XrepssId internal error: expired token"}}""",
            ask("startcapturing", """{"baseUrl":"$baseUrl","accessToken":"t"}""", "s2"),
        )
        assertEquals("""{"status":0,"payload":{"started":false}}""", ask("isstarted", "null", "i3"))
        // A service that can't be reached is the page's error too.
        service.stop()
        val unreached = ask("startcapturing", """{"baseUrl":"$baseUrl","accessToken":"t"}""", "s4")!!
        assertTrue(unreached, unreached.startsWith("""{"status":1,"payload":{"code":1001,"message":"XrepssId internal error: """))
        assertEquals("""{"status":0,"payload":{"started":false}}""", ask("isstarted", "null", "i5"))
    }
}
