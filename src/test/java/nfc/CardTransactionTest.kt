package nfc

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import app.activity.PluginComponents
import app.cells.host.CellsHost
import app.di5.JalrorenPluginFactory
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.util.AppUtils
import app.session.Session
import app.webplugin.CurrentActivityProvider
import app.webplugin.ProviderRegistry
import com.rensatec.plugin.kit.messenger.PostMessage
import com.rensatec.sdkcatalog.jalroren.plugin.model.JalrorenEventDTO
import messaging.PluginSenderBinding
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import tlv.BerTlv
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import web.PageHarness
import web.bridge.JsMessageBridge

/**
 * The page asks the card plugin (AppBootstrap's JalrorenPluginFactory) for a card's transaction
 * data: the plugin listens for a card, tells the page that it listens and that a card was read,
 * and answers with the card's EMV data sealed for the server, or with the plugin's error models for
 * the card's failures. An EMV card is a shadow of IsoDep.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardTransactionTest.EmvCard::class])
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

    private val server = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val isoDep = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
        .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L) as Tag

    init {
        EmvCard.pdol = "9F37049F66049F02065F2A029A03"
    }

    private fun readCard(card: Tag, id: String, key: String = "bm90IGEga2V5"): JSONObject =
        readCard(card, { page.post("JalrorenPlugin", "gettransactiondata", params(key), id) }) { page.answers[id] }

    private fun params(key: String) = """{"publicKey":"$key","challenge":"AAECAw=="}"""

    private fun readCard(card: Tag, post: () -> Unit, answer: () -> String?): JSONObject {
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        post()
        waitFor { adapter.isInReaderMode }
        adapter.dispatchTagDiscovered(card)
        waitFor { answer() != null }
        return JSONObject(answer()!!)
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
        val error = JSONObject(readCard(isoDep, "t2").getString("payload"))
        assertEquals("E200", error.getString("idemiaCode"))
        assertEquals(1007, error.getInt("internalCode"))
        assertEquals("Fail to load server public key", error.getString("message"))
    }

    @Test
    fun theCardsDataReachThePageSealedForTheServer() {
        // the page asks through the Cells host's bridge, where AppBootstrap's coreConfig registers the
        // card plugin; the host gives the plugin the activity resumed after it
        val webView = CellsHost(CellsHost.Builder().apply {
            application = activity.application
            pluginMap = ProviderRegistry().apply { register("JalrorenPlugin", JalrorenPluginFactory) }
        }).webView!!
        Robolectric.buildActivity(Activity::class.java).setup()
        val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
        val params = params(Base64.encodeToString(server.public.encoded, Base64.NO_WRAP))
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('t3', "
        val answer = readCard(isoDep, { bridge.postMessage("""{"id":"JalrorenPlugin","action":"gettransactiondata","params":$params,"callbackId":"t3"}""") }) {
            shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }?.removePrefix(prefix)?.removeSuffix(")")
        }
        assertEquals(0, answer.getInt("status"))
        val transaction = JSONObject(answer.getString("payload"))
        // the server opens the data with its key and the answered ephemeral key
        val ephemeral = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.decode(transaction.getString("publicKey"), 0)))
        val secret = KeyAgreement.getInstance("ECDH").run { init(server.private); doPhase(ephemeral, true); generateSecret() }
        val sealed = Base64.decode(transaction.getString("data"), 0)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret), "AES"), GCMParameterSpec(128, sealed, 0, 12))
        val data = cipher.doFinal(sealed, 12, sealed.size - 12)
        // the card got the challenge as the PDOL's unpredictable number and answered its cryptogram over it
        assertArrayEquals(byteArrayOf(0, 1, 2, 3), EmvCard.pdolData.copyOf(4))
        assertArrayEquals(EmvCard.cryptogram(), BerTlv.findByTag("9F26", data).value)
        assertArrayEquals(byteArrayOf(0x47, 0x61, 0x73, 0x90.toByte(), 0x01, 0x01, 0x00, 0x10), BerTlv.findByTag("5A", data).value)
    }

    @Test
    fun aPdolTagThatTheTerminalLacksIsNotFound() {
        EmvCard.pdol = "9F3704DF0101"
        val error = JSONObject(readCard(isoDep, "t4", Base64.encodeToString(server.public.encoded, Base64.NO_WRAP)).getString("payload"))
        assertEquals("E205", error.getString("idemiaCode"))
        assertEquals(1012, error.getInt("internalCode"))
    }

    /** A contactless EMV card: its PPSE lists one applet, which asks for a PDOL and answers GPO in format 2. */
    @Implements(IsoDep::class)
    class EmvCard : ShadowIsoDep() {
        companion object {
            var pdol = ""
            var pdolData = ByteArray(0)
            fun cryptogram(): ByteArray = MessageDigest.getInstance("SHA-256").digest(pdolData).copyOf(8)
        }

        @Implementation
        override fun transceive(data: ByteArray): ByteArray = hex(AppUtils.bytesToHex(data).let { apdu ->
            when {
                apdu.startsWith("00A404000E") -> tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", "A0000000031010")))))
                apdu.startsWith("00A4040007A0000000031010") -> tlv("6F", tlv("84", "A0000000031010") + tlv("A5", tlv("50", "43415244") + tlv("9F38", pdol)))
                apdu.startsWith("80A8") -> {
                    pdolData = data.copyOfRange(7, data.size - 1)
                    tlv("77", tlv("82", "2000") + tlv("94", "08010100") + tlv("9F36", "0001") + tlv("9F26", AppUtils.bytesToHex(cryptogram())))
                }
                apdu == "00B2010C00" -> tlv("70", tlv("5A", "4761739001010010") + tlv("5F24", "301231"))
                else -> null
            }
        }?.plus("9000") ?: "6D00")

        private fun tlv(tag: String, value: String) = tag + "%02X".format(value.length / 2) + value
        private fun hex(text: String) = AppUtils.hexToBytes(text)
    }
}
