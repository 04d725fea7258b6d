package token

import app.activity.PluginComponents
import app.hash.HashHandler
import app.hmac.HmacHandler
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.Plugin

/**
 * The crypto commands, registered under the names that the device plugin's registry
 * (quarara.DeviceBridgeRegistry, its cipher group) gives them, compute their answer from the
 * page's input that comes in through the web bridge.
 */
@RunWith(RobolectricTestRunner::class)
class CryptoCommandTest {
    class CryptoPlugin : Plugin() {
        override fun getName() = "Crypto"

        override fun createCommands() = Action2().apply {
            register("hash") { HashHandler() }
            register("hmac") { HmacHandler() }
        }
    }

    private lateinit var page: web.PageHarness

    @Before
    fun setUp() {
        page = web.PageHarness(CryptoPlugin(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
    }

    private fun ask(action: String, params: String, callbackId: String): String? {
        return page.post("Crypto", action, params, callbackId)
    }

    @Test
    fun hashAndHmacComputeFromThePagesInput() {
        // SHA-256 of "abc" and HMAC-SHA256 of the fox sentence under the key "key", Base64 both ways
        // (the answer's JSON escapes "/").
        assertEquals(
            """{"status":0,"payload":"ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD\/YfIAFa0="}""",
            ask("hash", """{"alg":"SHA-256","data":"YWJj"}""", "h1"),
        )
        assertEquals(
            """{"status":0,"payload":"97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg="}""",
            ask(
                "hmac",
                """{"alg":"SHA-256","key":"key","data":"VGhlIHF1aWNrIGJyb3duIGZveCBqdW1wcyBvdmVyIHRoZSBsYXp5IGRvZw=="}""",
                "m1",
            ),
        )
    }

    @Test
    fun unknownAlgorithmAndMissingDataAreRefused() {
        val unknown = ask("hash", """{"alg":"MD5","data":"YWJj"}""", "h2")!!
        assertTrue(unknown, unknown.startsWith("""{"status":1,"""))
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            ask("hmac", """{"alg":"SHA-256","key":"key"}""", "m2"),
        )
    }
}
