package nfc

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import app.activity.PluginComponents
import app.di5.JalrorenPluginFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page asks the card plugin (AppBootstrap's JalrorenPluginFactory) whether NFC is on; the
 * handler answers from the device's NFC adapter.
 */
@RunWith(RobolectricTestRunner::class)
class NfcEnabledTest {
    private fun ask(): String? =
        PageHarness(JalrorenPluginFactory(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
            .post("JalrorenPlugin", "isnfcenabled", "null", "n1")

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
