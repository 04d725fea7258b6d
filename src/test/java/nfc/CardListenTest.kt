package nfc

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import app.activity.PluginComponents
import app.di5.JalrorenPluginFactory
import app.webplugin.CurrentActivityProvider
import com.rensatec.sdkcatalog.jalroren.plugin.model.ReadNfcResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import nfc.tag.listenNfcSmartCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import web.PageHarness

/**
 * The first step of reading a payment card: the card listener puts the activity's NFC adapter in
 * reader mode, and the card that the adapter finds comes out of the flow; the page's stop command
 * (through the card plugin of AppBootstrap's JalrorenPluginFactory) takes the adapter out of
 * reader mode.
 */
@RunWith(RobolectricTestRunner::class)
class CardListenTest {
    @Test
    fun readerModeHandsTheCardToTheFlow() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        val read = async(start = CoroutineStart.UNDISPATCHED) {
            callbackFlow<ReadNfcResult> { listenNfcSmartCard(activity) }.first()
        }
        while (!adapter.isInReaderMode) yield()
        assertEquals(500, adapter.readerModeExtras.getInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY))

        val card = ShadowNfcAdapter.createMockTag()
        adapter.dispatchTagDiscovered(card)
        val result = read.await() as ReadNfcResult.NfcTagResult
        assertSame(card, result.tag)
        assertEquals(emptyList<String>(), result.records)

        val page = PageHarness(JalrorenPluginFactory(), PluginComponents().apply {
            application = activity.application
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
        assertEquals("""{"status":0}""", page.post("JalrorenPlugin", "stopnfc", "null", "s1"))
        assertFalse(adapter.isInReaderMode)
    }
}
