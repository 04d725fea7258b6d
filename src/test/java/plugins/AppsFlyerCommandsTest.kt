package plugins

import analytics.AppsFlyerTracker
import app.activity.PluginComponents
import attribution.AppsFlyerPlugin
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.storage.NativeListModalHelper
import web.PageHarness

/**
 * The AppsFlyer plugin's commands on the tracker that the app's start hands them (AppBootstrap's
 * "AppsFlyerPlugin" registration: an AppsFlyerTracker into NativeListModalHelper.tracker), called
 * by a page through the plugin that the registration creates.
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerCommandsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePagesEventCustomerAndDomainReachAppsFlyer() {
        NativeListModalHelper.tracker = AppsFlyerTracker(app)
        val page = PageHarness(AppsFlyerPlugin(), PluginComponents().apply { application = app })

        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "trackevent", """{"eventName":"af_login","eventValue":{"method":"pin"}}""", "t1"))
        assertEquals(AppsFlyerLib.Event("af_login", mapOf("method" to "pin")), AppsFlyerLib.getInstance().events.last())
        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "setcustomerid", """{"customerId":"C-42"}""", "c1"))
        assertEquals("C-42", AppsFlyerLib.getInstance().customerUserId)
        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "setcustomdomain", """{"customDomain":"go.bank.example"}""", "d1"))
        assertEquals(listOf("go.bank.example"), AppsFlyerLib.getInstance().oneLinkCustomDomains)
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("AppsFlyerPlugin", "setcustomdomain", """{"customDomain":"  "}""", "d2"))
        // The event needs its name and the customer id must be given.
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("AppsFlyerPlugin", "trackevent", """{"eventValue":{}}""", "t2"))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("AppsFlyerPlugin", "setcustomerid", """{}""", "c2"))
    }
}
