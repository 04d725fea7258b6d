package plugreg

import adobe.mobile.AdobeSdkClient
import app.activity.PluginComponents
import app.analytics.DefaultParamFilter
import app.di6.AdobeMarketingFactory
import co.com.bbva.mb.R
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import command.Action2
import extension.ExtensionActionCommand
import extension.ExtensionCommand
import extension.ExtensionMappedCommand
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.Plugin
import web.PageHarness

/**
 * The Adobe SDK client as its definition (app.di6.AdobeMarketingFactory) builds it: it starts the
 * SDK with its extensions and configures it with the app's Adobe key. The page's analytics commands
 * (app.bridge.ServiceRegistry(2): getmarketingcloudid, getprivacystatus, setprivacystatus) then read
 * and set the SDK's state; their plugin (AppBootstrap's `modules`) and table wait for the shared
 * command factories, so the page's plugin here registers them under the table's names.
 */
@RunWith(RobolectricTestRunner::class)
class AdobeClientTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    class AnalyticsPlugin : Plugin() {
        override fun getName() = "AnalyticsData"

        override fun createCommands() = Action2().apply {
            register("getmarketingcloudid") { ExtensionCommand() }
            register("getprivacystatus") { ExtensionActionCommand() }
            register("setprivacystatus") { ExtensionMappedCommand(DefaultParamFilter()) }
        }
    }

    @Test
    fun clientStartsTheSdkWithTheAppKeyAndThePageReadsAndSetsItsState() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(module { single<AdobeSdkClient>(definition = AdobeMarketingFactory) })
        }.koin
        val client = koin.get<AdobeSdkClient>()
        assertEquals(app.getString(R.string.adobe_marketing_key), MobileCore.appId)

        val page = PageHarness(AnalyticsPlugin(), PluginComponents().apply { application = app })
        page.post("AnalyticsData", "setprivacystatus", """{"status":1}""", "p1")
        assertEquals(MobilePrivacyStatus.OPT_OUT, client.getPrivacyStatus())
        page.post("AnalyticsData", "getprivacystatus", "null", "p2")
        assertEquals("""{"status":0,"payload":1}""", page.answers["p2"])
        page.post("AnalyticsData", "setprivacystatus", """{"status":7}""", "p3")
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.answers["p3"])

        page.post("AnalyticsData", "getmarketingcloudid", "null", "m1")
        val id = JSONObject(page.answers["m1"]!!).getString("payload")
        assertTrue(id.isNotEmpty())
        assertEquals(client.getExperienceCloudId(), id)
    }
}
