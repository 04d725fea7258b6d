package sms

import android.os.Looper
import app.activity.PluginComponents
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import sms.request.SmsRetrieverRequest
import web.PageHarness

/**
 * The page's SMS consent request (the command factories' DeviceCommandFactory(20); the "Sms"
 * plugin's registry, command.CommandRegistry(1), is held nowhere, so the page's plugin here
 * registers it): it needs the phone and the patterns, and starts Play services' SMS user consent.
 */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverRequestTest {
    class SmsPlugin : Plugin() {
        override fun getName() = "Sms"

        override fun createCommands() = Action2().apply { register("request") { SmsRetrieverRequest() } }
    }

    private val page = PageHarness(SmsPlugin(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

    @Test
    fun aRequestNeedsPhoneAndPatternsAndPlayServices() {
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            page.post("Sms", "request", """{"patterns":["(\\d{6})"]}""", "r1"),
        )
        page.post("Sms", "request", """{"phone":"+34600000000","patterns":["(\\d{6})"]}""", "r2")
        val deadline = System.currentTimeMillis() + 10_000
        while (page.answers["r2"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Robolectric's device has no Play services, so the consent can't start.
        assertEquals("""{"status":1,"payload":{"code":-1,"message":"Error"}}""", page.answers["r2"])
    }
}
