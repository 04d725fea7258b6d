package sms

import android.os.Looper
import app.activity.PluginComponents
import app.di5.SmsFormatFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's SMS consent request, through the "Sms" plugin that AppBootstrap registers
 * (app.di5.SmsFormatFactory: app.io.SmsFormat on command.CommandRegistry(1), which builds
 * DeviceCommandFactory(20)): it needs the phone and the patterns, and starts Play services' SMS
 * user consent.
 */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverRequestTest {
    private val page = PageHarness(SmsFormatFactory(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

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
