package actions

import android.os.Looper
import app.activity.PluginComponents
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.rensatec.google.pay.GoogleTapAndPay
import android.app.Activity
import app.provider.Provider
import googlepay.GooglePayPlugin
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's Google Pay card commands go through the Google Pay client to the payment stand-in,
 * which answers unpaid: there is no wallet on this device.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayCardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: PageHarness
    private val noWallet = """{"status":1,"payload":"{\"message\":\"WALLET_ERROR\"}"}"""

    @Before
    fun setUp() {
        // As the app's start registers it (AppBootstrap's coreConfig): creating the plugin sets the
        // Google Pay client that its commands use.
        val plugin = GooglePayPlugin().apply { i1_2.f = GoogleTapAndPay(app) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        page = PageHarness(plugin, PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        })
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
        assertEquals(noWallet, post("searchcards", """{"state":"ADDED"}""", "g1"))
        assertEquals(noWallet, post("cardspendingverification", "null", "g2"))
        assertEquals(
            """{"status":1,"payload":"{\"message\":\"INVALID_PARAMETERS\"}"}""",
            post("searchcards", """{"state":"NOT_ADDED"}""", "g3"),
        )
    }

    @Test
    fun pushProvisioningGoesToTheWalletThatIsNotThereAndBadCardsAreRefused() {
        val card = """{"pan":"4111111111111111","alias":"My card","brand":"VISA","activationData":"act-1"}"""
        assertEquals(noWallet, post("pushprovisioning", card, "p1"))
        // The push data and card status of a valid card first ask Google Pay's screen to create
        // the wallet (GooglePayActivity), which this device doesn't have: only their refusals here.

        val malformed = """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}"""
        assertEquals(malformed, post("pushprovisioning", card.replace("4111111111111111", "41111"), "p4"))
        assertEquals(malformed, post("getpushdata", """{"panTruncated":"111"}""", "p5"))
        assertEquals(malformed, post("getcardstatus", """{"pan":""}""", "p6"))
    }
}
