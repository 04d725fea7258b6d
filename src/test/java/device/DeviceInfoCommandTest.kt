package device

import android.content.Intent
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebView
import app.cells.host.CellsHost
import app.webplugin.ProviderRegistry
import devices.info.DeviceInfoCollector
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import web.bridge.JsMessageBridge

/**
 * The device information commands of the page's DeviceInfo plugin (devices.info.DeviceInfoCollector,
 * which AppBootstrap's coreConfig registers through app.di5.ContextCheckFactory in the Cells host's
 * plugin registry; its commands are quarara.DeviceBridgeRegistry's table) answer a page's message
 * that comes in through the host's web view bridge with what Robolectric's device reports.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoCommandTest {
    private lateinit var webView: WebView
    private lateinit var bridge: JsMessageBridge<*>

    @Before
    fun setUp() {
        webView = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pluginMap = ProviderRegistry().apply { register("DeviceInfo", ::DeviceInfoCollector) }
        }).webView!!
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
    }

    /** The page's call; the answer reaches the page on the main looper. */
    private fun ask(action: String, callbackId: String, params: String = "null", waitMs: Long = 10_000): String? {
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$callbackId', "
        bridge.postMessage("""{"id":"DeviceInfo","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        val end = System.currentTimeMillis() + waitMs
        while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }?.removePrefix(prefix)?.removeSuffix(")")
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
    fun everyCommandOfTheTableAnswers() {
        // Each device information command that the page may ask, as the plugin's table names it.
        val commands = listOf(
            "getapplicationversion", "getwebviewversion", "getsystemproperties", "getmanufacturer", "getcountry",
            "getcurrentdate", "getlanguage", "getnetworktype", "getscreenorientation", "getprovidername",
            "getramusage", "getstorageusage", "getcurrenttime", "gettimezone", "getscreendimensions", "isscreenlocked",
            "isautomaticdateandtime", "isautomaticzoneenabled", "isbluetoothenabled", "ismicrophonepresent",
            "getnfcstatus", "getcurrentsystemtheme", "isgoogleplayservicesavailable", "getdeviceid", "isdevicesecure",
        )
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" })
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
            addSystemAvailableFeature(FeatureInfo().apply { name = PackageManager.FEATURE_MICROPHONE })
        }
        val answered = commands.associateWith { ask(it, it) }
        assertEquals(emptyMap<String, String?>(), answered.filterValues { it == null || !it.startsWith("""{"status":0,""") })
        // The version the build gives the app, the web view's package, the feature that the device declares.
        assertEquals("""{"status":0,"payload":{"versionName":"25.60.22","versionCode":"374923270"}}""", answered["getapplicationversion"])
        assertTrue(answered["getwebviewversion"]!!, answered["getwebviewversion"]!!.contains(""""version":"120.0.6099.230""""))
        assertEquals("""{"status":0,"payload":["android.hardware.microphone"]}""", answered["getcountry"])
        assertEquals("""{"status":0,"payload":true}""", answered["ismicrophonepresent"])
        // Without shared storage the storage usage still answers, from the data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400)
        ShadowEnvironment.setExternalStorageState("unknown")
        assertTrue(ask("getstorageusage", "u2")!!.startsWith("""{"status":0,"""))
    }

    @Test
    fun regionTakesTheSimCountryAndWifiSecurityNeedsWifi() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("""{"status":0,"payload":"${Build.MODEL}"}""", ask("getdevicemodel", "m"))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("pe")
        assertTrue(ask("getregion", "r1")!!.contains(""""countryCode":"pe""""))
        // Robolectric's active network is mobile, so whether the Wi-Fi is secure is not known.
        assertEquals("""{"status":1,"payload":{"code":3,"message":"Not available"}}""", ask("iswifisecure", "w"))
        // Without a SIM the SIM's country is empty: the locale's country stands in.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("")
        assertTrue(ask("getregion", "r2")!!.contains(""""countryCode":"${Locale.getDefault().country}""""))
        // An open Wi-Fi network is not secure.
        val openWifi = WifiInfo.Builder().build()
        ReflectionHelpers.callInstanceMethod<Unit>(openWifi, "setCurrentSecurityType", ClassParameter.from(Int::class.javaPrimitiveType, WifiInfo.SECURITY_TYPE_OPEN))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            shadowOf(it).setTransportInfo(openWifi)
        })
        assertEquals("""{"status":0,"payload":false}""", ask("iswifisecure", "w2"))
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
        assertEquals(
            """{"status":1,"payload":{"code":-1,"message":"Error"}}""",
            ask("gettruetime", "t2", """{"host":"localhost","timeout":500}""", 30_000),
        )
    }
}
