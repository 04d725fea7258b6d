package plugins

import analytics.AppsFlyerTracker
import app.activity.PluginComponents
import app.appsflyer.SetCustomDomainCommand
import app.appsflyer.SetCustomerIdCommand
import app.appsflyer.TrackEventCommand
import com.appsflyer.AppsFlyerLib
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.Plugin
import plugin.validation.LocationValidator
import user.storage.NativeListModalHelper
import web.PageHarness

/**
 * The AppsFlyer plugin's commands on the tracker that the app's start hands them (AppBootstrap's
 * "AppsFlyerPlugin" registration: an AppsFlyerTracker into NativeListModalHelper.tracker). The
 * plugin's own command table is held nowhere, so a page plugin of the test registers the commands.
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerCommandsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePagesEventCustomerAndDomainReachAppsFlyer() {
        NativeListModalHelper.tracker = AppsFlyerTracker(app)
        val page = PageHarness(object : Plugin() {
            override fun getName() = "AppsFlyerPlugin"

            override fun createCommands() = Action2().apply {
                register("trackevent") { TrackEventCommand(Class.forName("com.rensatec.plugin.appsflyer.models.TrackEventDTO"), null) }
                // As DeviceCommandFactory makes it: the domain checked by LocationValidator(1).
                register("setcustomdomain") { SetCustomDomainCommand(Class.forName("com.rensatec.plugin.appsflyer.models.CustomDomainDTO"), LocationValidator(1)) }
                register("setcustomerid") { SetCustomerIdCommand(Class.forName("com.rensatec.plugin.appsflyer.models.CustomerDTO"), null) }
            }
        }, PluginComponents().apply { application = app })

        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "trackevent", """{"eventName":"af_login","eventValue":{"method":"pin"}}""", "t1"))
        assertEquals(AppsFlyerLib.Event("af_login", mapOf("method" to "pin")), AppsFlyerLib.getInstance().events.last())
        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "setcustomerid", """{"customerId":"C-42"}""", "c1"))
        assertEquals("C-42", AppsFlyerLib.getInstance().customerUserId)
        assertEquals("""{"status":0}""", page.post("AppsFlyerPlugin", "setcustomdomain", """{"customDomain":"go.bank.example"}""", "d1"))
        assertEquals(listOf("go.bank.example"), AppsFlyerLib.getInstance().oneLinkCustomDomains)
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("AppsFlyerPlugin", "setcustomdomain", """{"customDomain":"  "}""", "d2"))
    }
}
