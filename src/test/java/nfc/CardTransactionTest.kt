package nfc

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import app.activity.PluginComponents
import app.di5.JalrorenPluginFactory
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.session.Session
import app.webplugin.CurrentActivityProvider
import com.rensatec.plugin.kit.messenger.PostMessage
import com.rensatec.sdkcatalog.jalroren.plugin.model.JalrorenEventDTO
import messaging.PluginSenderBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import web.PageHarness

/**
 * The page asks the card plugin (AppBootstrap's JalrorenPluginFactory) for a card's transaction
 * data: the plugin listens for a card, tells the page that it listens and that a card was read,
 * and answers the card's failures with the plugin's error models.
 */
@RunWith(RobolectricTestRunner::class)
class CardTransactionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val page = PageHarness(JalrorenPluginFactory(), PluginComponents().apply {
        application = activity.application
        activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        session = Session(PluginSenderBinding(object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                events += "${pluginResult.action}:${(pluginResult.payload as JalrorenEventDTO).id}"
            }

            override fun send(callbackId: String, message: PluginMessage) = Unit
        }, "JalrorenPlugin", "test"))
    })

    private fun readCard(card: Tag, id: String): JSONObject {
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        page.post("JalrorenPlugin", "gettransactiondata", """{"publicKey":"bm90IGEga2V5","challenge":"AAEC"}""", id)
        waitFor { adapter.isInReaderMode }
        adapter.dispatchTagDiscovered(card)
        waitFor { page.answers[id] != null }
        return JSONObject(page.answers.getValue(id))
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aTagThatIsNoPaymentCardFailsTheClientsStart() {
        val answer = readCard(ShadowNfcAdapter.createMockTag(), "t1")
        assertEquals(listOf("gettransactiondata:nfclistening", "gettransactiondata:tagread"), events)
        assertEquals(1, answer.getInt("status"))
        assertEquals(1200, answer.getJSONObject("payload").getInt("code"))
    }

    @Test
    fun aServerKeyThatDoesNotLoadIsAWrongInputParameter() {
        val isoDep = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
            .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L) as Tag
        val error = JSONObject(readCard(isoDep, "t2").getString("payload"))
        assertEquals("E200", error.getString("idemiaCode"))
        assertEquals(1007, error.getInt("internalCode"))
        assertEquals("Fail to load server public key", error.getString("message"))
    }
}
