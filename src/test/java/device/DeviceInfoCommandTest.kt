package device

import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import app.activity.PluginComponents
import devices.info.DeviceInfoCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device information commands of the page's DeviceInfo plugin (devices.info.DeviceInfoCollector,
 * which AppBootstrap's coreConfig registers through app.di5.ContextCheckFactory; its commands are
 * quarara.DeviceBridgeRegistry's table) answer a page's message through the bridge with what
 * Robolectric's device reports.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoCommandTest {
    private lateinit var page: web.PageHarness
    private val answers get() = page.answers

    @Before
    fun setUp() {
        page = web.PageHarness(DeviceInfoCollector(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
    }

    private fun ask(action: String, callbackId: String, params: String = "null"): String? {
        page.post("DeviceInfo", action, params, callbackId)
        shadowOf(Looper.getMainLooper()).idle()
        return answers[callbackId]
    }

    @Test
    fun deviceInfoCommandsAnswerFromTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42))
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 77)

        assertEquals("""{"status":0,"payload":42}""", ask("getbatterylevel", "b"))
        assertEquals("""{"status":0,"payload":77}""", ask("getbrightnesslevel", "s"))
        assertEquals(
            """{"status":0,"payload":{"platformName":"Android","versionName":"${Build.VERSION.RELEASE}","versionCode":"${Build.VERSION.SDK_INT}"}}""",
            ask("getplatform", "p"),
        )
    }

    @Test
    fun regionTakesTheSimCountryAndWifiSecurityNeedsWifi() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("""{"status":0,"payload":"${Build.MODEL}"}""", ask("getdevicemodel", "m"))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("pe")
        assertTrue(ask("getregion", "r1")!!.contains(""""countryCode":"pe""""))
        // Robolectric's active network is mobile, so whether the Wi-Fi is secure is not known.
        assertEquals("""{"status":1,"payload":{"code":3,"message":"Not available"}}""", ask("iswifisecure", "w"))
    }

    @Test
    fun fingerprintNeedsAUserId() {
        val first = ask("getcollidefingerprint", "f1", """{"userId":"alice"}""")!!
        assertTrue(first, Regex("""\{"status":0,"payload":"[0-9a-f]{64}"\}""").matches(first))
        assertEquals(first, ask("getcollidefingerprint", "f2", """{"userId":"alice"}"""))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", ask("getcollidefingerprint", "f3", """{"userId":""}"""))
    }

    @Test
    fun trueTimeNeedsAHostAndAnAnsweringServer() {
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            ask("gettruetime", "t1", """{"host":" ","timeout":500}"""),
        )
        // No NTP server answers on this machine: the command reports the default error.
        page.post("DeviceInfo", "gettruetime", """{"host":"localhost","timeout":500}""", "t2")
        val deadline = System.currentTimeMillis() + 30_000
        while (answers["t2"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("""{"status":1,"payload":{"code":-1,"message":"Error"}}""", answers["t2"])
    }
}
