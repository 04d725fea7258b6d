package plugreg

import adobe.mobile.AdobeSdkClient
import app.activity.PluginComponents
import app.di6.AdobeMarketingFactory
import co.com.bbva.mb.R
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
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
import web.PageHarness

/**
 * The Adobe SDK client as its definition (app.di6.AdobeMarketingFactory) builds it: it starts the
 * SDK with its extensions and configures it with the app's Adobe key. The page's analytics commands
 * (app.bridge.ServiceRegistry(2): getmarketingcloudid, getprivacystatus, setprivacystatus) then read
 * and set the SDK's state through the client itself, the plugin that AppBootstrap's `modules` hand
 * the web host.
 */
@RunWith(RobolectricTestRunner::class)
class AdobeClientTest {
    @After
    fun tearDown() {
        stopKoin()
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

        val page = PageHarness(client, PluginComponents().apply { application = app })
        page.post("Adobe", "setprivacystatus", """{"status":1}""", "p1")
        assertEquals(MobilePrivacyStatus.OPT_OUT, client.getPrivacyStatus())
        page.post("Adobe", "getprivacystatus", "null", "p2")
        assertEquals("""{"status":0,"payload":1}""", page.answers["p2"])
        page.post("Adobe", "setprivacystatus", """{"status":7}""", "p3")
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.answers["p3"])

        page.post("Adobe", "getmarketingcloudid", "null", "m1")
        val id = JSONObject(page.answers["m1"]!!).getString("payload")
        assertTrue(id.isNotEmpty())
        assertEquals(client.getExperienceCloudId(), id)
    }
}
