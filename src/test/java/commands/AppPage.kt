package commands

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.cells.host.CacheRegistry
import app.web.WebBridge
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The page of App's Cells host, once App's start-up work has built it: a message is posted on its
 * web view's PluginBridge, to the plugins that AppBootstrap registers, and the answer is the script
 * that the host evaluates in the web view.
 */
class AppPage {
    val webView: WebView
    private val bridge: JsMessageBridge<*>

    init {
        val started = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < started) {
            idle(); Thread.sleep(5)
        }
        webView = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The app as its user opens it: the launcher (whose root check Android binds to the app's root
     * service), then the screen it sends a new user to, which the page's commands act on.
     */
    fun openApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val root = Robolectric.buildService(RootService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RootService::class.java), root.onBind(Intent(app, RootService::class.java)))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            idle(); Thread.sleep(5)
        }
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    fun post(message: String) = bridge.postMessage(message)

    fun post(plugin: String, action: String, params: String, callbackId: String) =
        post("""{"id":"$plugin","action":"$action","params":$params,"callbackId":"$callbackId"}""")

    /** The answer to [callbackId], once the main looper has run it into the page (null after [waitMs]). */
    fun answer(callbackId: String, waitMs: Long = 10_000): JSONObject? {
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$callbackId', "
        val end = System.currentTimeMillis() + waitMs
        while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(5)
        }
        return shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }
            ?.let { JSONObject(it.removePrefix(prefix).removeSuffix(")")) }
    }

    fun ask(plugin: String, action: String, params: String, callbackId: String): JSONObject? {
        post(plugin, action, params, callbackId)
        return answer(callbackId)
    }
}
