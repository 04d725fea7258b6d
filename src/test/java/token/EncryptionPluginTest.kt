package token

import app.activity.PluginComponents
import app.di5.EncryptionFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.PageHarness

/**
 * The encryption plugin as AppBootstrap's coreConfig makes it ("Encryption", EncryptionFactory):
 * the page gets the app's public key, a value sealed as host data under it, and that host data
 * opened again and shown through the page's mask.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptionPluginTest {
    @Test
    fun hostDataSealedForThePageKeyOpensAgainUnderItsMask() {
        val page = PageHarness(EncryptionFactory(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

        val kpub = payload(page.post("Encryption", "generatekpub", "null", "k"))
        assertEquals(512, kpub.getString("value").length)
        val sealed = payload(page.post("Encryption", "encrypt", """{"value":"4111111111111111"}""", "e")).getString("value")
        assertTrue(sealed.startsWith("0001"))

        val opened = payload(page.post("Encryption", "decrypt", """{"value":"$sealed","format":"####-####"}""", "d"))
        assertEquals("41111111", opened.getString("value"))
        // Host data cut short is refused with the default error.
        assertEquals(-1, JSONObject(page.post("Encryption", "decrypt", """{"value":"0001AB","format":""}""", "x")!!).getJSONObject("payload").getInt("code"))
    }

    private fun payload(answer: String?) = JSONObject(answer!!).getJSONObject("payload")
}
