package plugreg

import android.app.Activity
import android.os.Looper
import app.activity.PluginComponents
import app.cytedor.NaturalAuthenticationConfig
import app.dortevan.DorteVanPlugin
import app.cytedor.NaturalAuthenticator
import app.user.AppUtils
import app.webplugin.CurrentActivityProvider
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's FIDO commands run on the app's FIDO client (AppUtils.naturalAuthentication, which the
 * FIDO plugin's definition sets) over the FIDO SDK's device client, which finds no authenticator on
 * this machine, through the FIDO plugin (DorteVanPlugin) and its table app.dortevan.DorteVanCommands.
 */
@RunWith(RobolectricTestRunner::class)
class FidoCommandsTest {
    private val activities = CurrentActivityProvider()
    private lateinit var page: PageHarness

    @Before
    fun setUp() {
        // No operation of this test reaches the FIDO server.
        val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FidoNetworkManager::class.java)) { _, _, _ ->
            throw AssertionError("no FIDO server call expected")
        } as FidoNetworkManager
        AppUtils.naturalAuthentication = NaturalAuthenticator(NaturalAuthenticationConfig(noServer, 30))
        page = PageHarness(DorteVanPlugin(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = activities
        })
    }

    private fun post(action: String, params: String, callbackId: String): JSONObject {
        page.post("DorteVan", action, params, callbackId)
        val end = System.currentTimeMillis() + 10_000
        while (page.answers[callbackId] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return JSONObject(page.answers[callbackId] ?: throw AssertionError("no answer to $action"))
    }

    @Test
    fun pageInitializesTheFidoClientAndQueriesTheDevice() {
        assertEquals(0, post("initialize", "null", "i1").getInt("status"))
        val device = post("getdeviceid", "null", "d1")
        assertEquals(0, device.getInt("status"))
        assertTrue(device.getJSONObject("payload").has("deviceId"))

        // Without a current activity no operation starts.
        val noActivity = post("list", """{"user_id":"ana"}""", "l1")
        assertEquals("""{"code":-1,"message":"Error"}""", noActivity.getString("payload"))

        activities.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val found = post("discovercapabilities", "null", "c1")
        assertEquals(found.toString(), 0, found.getInt("status"))
        // The device's biometric authenticator (Robolectric's BiometricManager verifies a strong biometric).
        assertEquals("[\"4e4e#4010\"]", found.getJSONObject("payload").getJSONArray("aaids").toString())
    }
}
