package nfc

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import app.activity.PluginComponents
import app.jalroren.command.NfcEnabledHandler
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.plugin.kit.messenger.PostMessage
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin

/**
 * The page asks whether NFC is on; the handler answers from the device's NFC adapter. No plugin of
 * the first commit registers the handler (its card plugin's command table is missing), so it runs
 * here under a plugin of the test, through the plugin's command path.
 */
@RunWith(RobolectricTestRunner::class)
class NfcEnabledTest {
    class CardPlugin : Plugin() {
        override fun getName() = "Card"

        override fun createCommands() = Action2().apply { register("isnfcenabled") { NfcEnabledHandler() } }
    }

    private fun ask(): String {
        var answer = ""
        val plugin = CardPlugin().apply { setup(PluginComponents().apply { application = RuntimeEnvironment.getApplication() }) }
        plugin.execute("isnfcenabled", null, ResultSender("n1", object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answer = message.toString()
            }
        }))
        return answer
    }

    @Test
    fun reportsWhetherNfcIsOn() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(application)
        shadowOf(adapter).setEnabled(true)
        assertEquals("""{"status":0,"payload":true}""", ask())
        shadowOf(adapter).setEnabled(false)
        assertEquals("""{"status":0,"payload":false}""", ask())
    }
}
