package device

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import app.cells.host.CellsHost
import app.di5.NativeSettingsPluginFactory
import app.webplugin.ProviderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The page's open-settings command: the NativeSettings plugin, registered as AppBootstrap's
 * coreConfig registers it, opens the named settings screen from the activity on screen; a page
 * that names no setting gets the malformed-parameter error and nothing opens.
 */
@RunWith(RobolectricTestRunner::class)
class OpenSettingsTest {

    @Test
    fun `a page opens the Wi-Fi settings through the NativeSettings plugin and an empty name is refused`() {
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pluginMap = ProviderRegistry().apply { register("NativeSettings", NativeSettingsPluginFactory) }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = host.webView!!
        val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>

        bridge.postMessage("""{"id":"NativeSettings","action":"opensetting","params":{"setting":"wifi_settings"},"callbackId":"s1"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("pluginResponse('s1', {\"status\":0"))

        bridge.postMessage("""{"id":"NativeSettings","action":"opensetting","params":{"setting":""},"callbackId":"s2"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("pluginResponse('s2', {\"status\":1"))
    }
}
