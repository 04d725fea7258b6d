package tracking

import analytics.AppsFlyerTracker
import com.appsflyer.AppsFlyerLib
import com.rensatec.appsflyer.AppsFlyerResponseException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The AppsFlyer tracker that the AppsFlyer plugin's registration builds (AppBootstrap) hands the
 * page's events and invite links to the attribution SDK (a stand-in that keeps them on the device).
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {
    private val sdk = AppsFlyerLib.getInstance()

    @Test
    fun aTrackedEventReachesTheSdkWithItsData() {
        val tracker = AppsFlyerTracker(RuntimeEnvironment.getApplication())
        assertFalse(sdk.collectImei)
        tracker.start()
        tracker.setCustomerUserId("c-77")
        tracker.logEvent("af_login", mapOf("channel" to "web", "attempt" to 2))

        assertTrue(sdk.started)
        assertEquals("c-77", sdk.customerUserId)
        assertEquals(AppsFlyerLib.Event("af_login", mapOf("channel" to "web", "attempt" to 2)), sdk.events.last())
    }

    @Test
    fun inviteLinksNeedAOneLinkIdAndFallBackToTheInstallId() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val tracker = AppsFlyerTracker(app)
        sdk.setAppInviteOneLink("")
        assertThrows(AppsFlyerResponseException::class.java) { runBlocking { tracker.generateInviteUrl(emptyMap()) } }

        val link = tracker.generateInviteUrl(
            mapOf("idConsoleCampaign" to "Ab12", "brandDomain" to "go.bank.example", "campaign" to "friends", "parameters" to mapOf<String, Any?>("k" to null)),
        )!!
        assertEquals(
            "https://go.bank.example/Ab12?pid=af_app_invites&c=friends&af_referrer_customer_id=${sdk.getAppsFlyerUID(app)}&k=null",
            link,
        )
    }
}
