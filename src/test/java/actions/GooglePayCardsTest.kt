package actions

import android.os.Looper
import app.activity.PluginComponents
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.rensatec.google.pay.GoogleTapAndPay
import com.rensatec.plugin.kit.messenger.PostMessage
import command.Action2
import googlepay.command.CardsPendingVerificationCommand
import googlepay.command.SearchCardsCommand
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import web.bridge.JsMessageBridge

/**
 * The page's Google Pay card commands go through the Google Pay client to the payment stand-in,
 * which answers unpaid: there is no wallet on this device. The Google Pay plugin itself is not in
 * the first commit, so its commands are registered here as the app's start sets the client up.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayCardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val answers = LinkedHashMap<String, String>()
    private lateinit var bridge: JsMessageBridge<Pair<String, requests.PluginRequest>>

    @Before
    fun setUp() {
        i1_2.f = GoogleTapAndPay(app)
        val plugin = object : Plugin() {
            override fun getName() = "GooglePayPlugin"

            override fun createCommands() = Action2().apply {
                register("searchcards") { SearchCardsCommand() }
                register("cardspendingverification") { CardsPendingVerificationCommand() }
            }
        }
        plugin.setup(PluginComponents().apply { application = app })
        val page = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answers[callbackId] = message.toString()
            }
        }
        bridge = JsMessageBridge(parser.MessageParser(), false)
        bridge.sink.subscribe { (_, request) ->
            plugin.execute(request.action, request.params, ResultSender(request.callbackId, page))
        }
    }

    private fun post(action: String, params: String, callbackId: String): String {
        bridge.postMessage("""{"id":"GooglePayPlugin","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            answers[callbackId]?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer to $action")
    }

    @Test
    fun cardCommandsAnswerThatThereIsNoWallet() {
        val noWallet = """{"status":1,"payload":"{\"message\":\"WALLET_ERROR\"}"}"""
        assertEquals(noWallet, post("searchcards", """{"state":"ADDED"}""", "g1"))
        assertEquals(noWallet, post("cardspendingverification", "null", "g2"))
        assertEquals(
            """{"status":1,"payload":"{\"message\":\"INVALID_PARAMETERS\"}"}""",
            post("searchcards", """{"state":"NOT_ADDED"}""", "g3"),
        )
    }
}
