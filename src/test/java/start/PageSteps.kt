package start

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.cells.host.CacheRegistry
import app.landing.viewmodel.Router
import app.web.WebBridge
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import web.bridge.JsMessageBridge

/** Runs the main looper until [done] holds, 20 seconds at most. */
internal fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
    }
}

/**
 * From App's start: the launcher is the first screen (App restarts a process whose first screen is
 * another), then the screen of [route] opens by the app's router; the page gets the web's ready message.
 */
internal fun <T : Activity> openByRoute(app: Application, route: String, screen: Class<T>): ActivityController<T> {
    awaitAppStart(app)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    Router.navigate(splash, route)
    val opened = generateSequence { shadowOf(splash).nextStartedActivity }.last { it.component?.className == screen.name }
    return Robolectric.buildActivity(screen, opened).setup().also {
        shadowOf(Looper.getMainLooper()).idle()
        postFromPage(WebBridge.onWebReadyChannel.name)
    }
}

/** A message that the page posts to the app on the channel [name], through the host web view's bridge. */
internal fun postFromPage(name: String, payload: String = "{}") {
    val web = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
    (shadowOf(web).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>)
        .postMessage("""{"op":"channels","payloadChannel":[{"channelName":"$name","channelPayload":$payload}]}""")
    shadowOf(Looper.getMainLooper()).idle()
}
