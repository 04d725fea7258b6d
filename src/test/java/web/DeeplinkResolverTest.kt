package web

import android.content.Intent
import android.net.Uri
import app.deeplink4.DeeplinkConfig
import app.deeplink4.DeeplinkResult
import app.deeplink4.GoogleAssistantConfig
import app.deeplink4.QRConfig
import app.deeplink4.resolve
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The link that opens the app is sorted into the route it asks for, as the splash screen does
 * with its launch intent.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkResolverTest {
    private val config = DeeplinkConfig(
        scheme = "glomo",
        qrConfig = QRConfig(url = "https://bank.example/qr", path = "qr-tarjetas"),
        googleAssistantConfig = GoogleAssistantConfig(scheme = "assistant", url = "app.example"),
        modoHost = "modo.example",
        notificationDeepLink = "notification_deeplink",
    )

    private fun open(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun appLinkOpensItsRoute() {
        assertEquals(
            DeeplinkResult.Deeplink(DeepLinkModel("transfers", "send", listOf("amount=5"))),
            open("glomo://transfers=send?amount=5").resolve(config, null),
        )
    }

    @Test
    fun eachKindOfLinkIsSortedByTheFirstRuleItMatches() {
        assertEquals(
            DeeplinkResult.GoogleWallet(DeepLinkModel("paymentsThirdPartyWalletVerification", "paymentsThirdPartyWalletVerification")),
            open("glomo://transfers=send").resolve(config, "com.google.android.gms"),
        )
        assertEquals(
            DeeplinkResult.OtherBanks(mapOf("bank" to "7")),
            open("https://other_banks/?bank=7").resolve(config, null),
        )
        assertEquals(
            DeeplinkResult.QRLink(QRPayload("https://bank.example/qr#card=1")),
            open("https://bank.example/qr-tarjetas?card=1").resolve(config, null),
        )
        assertEquals(
            DeeplinkResult.GoogleAssistantLink(DeepLinkModel("googleAssistant", "balance", listOf("account=2"))),
            open("assistant://x/balance?account=2").resolve(config, null),
        )
        assertTrue(open("https://unknown.example/").resolve(config, null) is DeeplinkResult.DynamicLink)
    }
}
