package token

import app.activity.PluginComponents
import app.hash.HashHandler
import app.hmac.HmacHandler
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.plugin.kit.messenger.PostMessage
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.Plugin
import web.bridge.JsMessageBridge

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
        val plugin = CryptoPlugin()
        plugin.setup(PluginComponents().apply { application = RuntimeEnvironment.getApplication() })
        bridge = JsMessageBridge(parser.MessageParser(), false)
        bridge.sink.subscribe { (_, request) ->
            plugin.execute(request.action, request.params, ResultSender(request.callbackId, page))
        }
    }

    private fun ask(action: String, params: String, callbackId: String): String? {
        bridge.postMessage("""{"id":"Crypto","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        return answers[callbackId]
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
