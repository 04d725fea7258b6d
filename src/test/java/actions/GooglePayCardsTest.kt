package actions

import android.os.Looper
import app.activity.PluginComponents
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.rensatec.google.pay.GoogleTapAndPay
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
import web.PageHarness

/**
 * The page's Google Pay card commands go through the Google Pay client to the payment stand-in,
 * which answers unpaid: there is no wallet on this device. The Google Pay plugin itself is not in
 * the first commit, so its commands are registered here as the app's start sets the client up.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayCardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: PageHarness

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
        page = PageHarness(plugin, PluginComponents().apply { application = app })
    }

    private fun post(action: String, params: String, callbackId: String): String {
        page.post("GooglePayPlugin", action, params, callbackId)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            page.answers[callbackId]?.let { return it }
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
