package web

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import app.activity.PluginComponents
import app.callback.ChannelRegistrar
import app.cells.host.CellsHost
import app.geolocation.command.OpenLocationSettingsCommand
import app.webplugin.ProviderRegistry
import command.Action2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import router.NativeContainer
import router.RouteTable
import web.bridge.JsMessageBridge

/**
 * The Cells host's jobs: the page it makes for an activity follows the activity's lifecycle and
 * turns its components' actions into navigation; a page's plugin request through the web view's
 * bridge reaches the plugin host, which makes the plugin from the app's registry and answers the
 * page.
 */
@RunWith(RobolectricTestRunner::class)
class CellsHostLifecycleTest {

    class LoginScreen : Activity()

    @Test
    fun `a page of the assets follows its activity and its component's action opens the linked page`() {
        val app = appWithAssets(
            mapOf(
                "routes/landing.json" to """{"op":"push","payload":{"page":"/landing","components":[
                    {"zone":"app","tagName":"component-dm-session","type":"logic",
                     "connections":{"out":{"logout":{"bind":"on-logout","nativeLink":{"page":"login"}}}}}]}}""",
                "routes/login.json" to """{"op":"push","payload":{"page":"/login","components":[]}}"""
            )
        )
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            enabled = false
            channelRegistry = RouteTable(hashMapOf("/login" to NativeContainer(LoginScreen::class.java)))
        })
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()

        val page = host.createPage(activity, "landing") as ChannelRegistrar
        assertTrue(page.started)
        page.publish("component-dm-session", "on-logout", Bundle())
        assertEquals(LoginScreen::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A stopped page takes no actions on its page channels; a destroyed one lets its activity go.
        controller.pause().stop()
        page.publish("component-dm-session", "on-logout", Bundle())
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.destroy()
        assertNull(page.activity)
    }

    @Test
    fun `a page's plugin request reaches the plugin host's registry plugin and is answered`() {
        val app = RuntimeEnvironment.getApplication()
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            pluginMap = ProviderRegistry().apply {
                register("GeolocationPlugin") {
                    object : Plugin() {
                        override fun getName() = "GeolocationPlugin"

                        override fun createCommands() = Action2().apply {
                            register("promptforlocationservice") { OpenLocationSettingsCommand(Void::class.java, 0) }
                        }
                    }
                }
            }
        })
        // The resumed activity is the one the plugins act on.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = host.webView!!
        val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>

        bridge.postMessage("""{"id":"GeolocationPlugin","action":"promptforlocationservice","params":null,"callbackId":"c1"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("javascript:window.CellsNativePlugins.pluginManager.pluginResponse('c1', {\"status\":0"))

        bridge.postMessage("""{"id":"NoSuchPlugin","action":"any","params":null,"callbackId":"c2"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('c2', {\"status\":1,\"payload\":{\"code\":3,\"message\":\"Not available\"}})",
            shadowOf(webView).lastEvaluatedJavascript
        )
    }
}
