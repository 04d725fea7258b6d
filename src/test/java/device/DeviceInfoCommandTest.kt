package device

import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import app.activity.PluginComponents
import app.deviceinfo2.BatteryLevelCommand
import app.deviceinfo2.FingerprintCollideCommand
import app.deviceinfo2.PlatformCommand
import app.deviceinfo2.ScreenBrightnessCommand
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params.CollideFingerprintParams
import com.rensatec.plugin.kit.messenger.PostMessage
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import web.bridge.JsMessageBridge

/**
 * The device information commands, registered under the names that the device plugin's registry
 * (quarara.DeviceBridgeRegistry) gives them, answer a page's message through the bridge with what
 * Robolectric's device reports.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoCommandTest {
    class DevicePlugin : Plugin() {
        override fun getName() = "DeviceInfo"

        override fun createCommands() = Action2().apply {
            register("getbatterylevel") { BatteryLevelCommand(Void::class.java, 0) }
            register("getbrightnesslevel") { ScreenBrightnessCommand(Void::class.java, 0) }
            register("getplatform") { PlatformCommand(Void::class.java, 0) }
            register("getcollidefingerprint") { FingerprintCollideCommand(CollideFingerprintParams::class.java, 0) }
        }
    }

    private val answers = LinkedHashMap<String, String>()
    private lateinit var bridge: JsMessageBridge<Pair<String, requests.PluginRequest>>

    @Before
    fun setUp() {
        val page = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answers[callbackId] = message.toString()
            }
        }
        val plugin = DevicePlugin()
        plugin.setup(PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
        bridge = JsMessageBridge(parser.MessageParser(), false)
        bridge.sink.subscribe { (_, request) ->
            plugin.execute(request.action, request.params, ResultSender(request.callbackId, page))
        }
    }

    private fun ask(action: String, callbackId: String, params: String = "null"): String? {
        bridge.postMessage("""{"id":"DeviceInfo","action":"$action","params":$params,"callbackId":"$callbackId"}""")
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
    fun fingerprintNeedsAUserId() {
        val first = ask("getcollidefingerprint", "f1", """{"userId":"alice"}""")!!
        assertTrue(first, Regex("""\{"status":0,"payload":"[0-9a-f]{64}"\}""").matches(first))
        assertEquals(first, ask("getcollidefingerprint", "f2", """{"userId":"alice"}"""))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", ask("getcollidefingerprint", "f3", """{"userId":""}"""))
    }
}
