package nfc

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import app.activity.PluginComponents
import app.jalroren.command.NfcEnabledHandler
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import web.PageHarness

/**
 * The page asks whether NFC is on; the handler answers from the device's NFC adapter. No plugin of
 * the first commit registers the handler (its card plugin's command table is missing), so it runs
 * here under a plugin of the test, reached from the page through the web bridge.
 */
@RunWith(RobolectricTestRunner::class)
class NfcEnabledTest {
    class CardPlugin : Plugin() {
        override fun getName() = "Card"

        override fun createCommands() = Action2().apply { register("isnfcenabled") { NfcEnabledHandler() } }
    }

    private fun ask(): String? =
        PageHarness(CardPlugin(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
            .post("Card", "isnfcenabled", "null", "n1")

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
