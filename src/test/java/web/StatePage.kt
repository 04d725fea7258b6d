package web

import android.os.Looper
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.di5.ConfigSource
import app.di5.ScreenStateFactory
import app.web.WebBridge
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/** AppBootstrap in the part that the state page's factory reads: the Koin scope. */
private val bootstrap = object : ConfigSource {
    override val coreConfig get() = error("not read by the state page")
    override val modules get() = error("not read by the state page")
    override val factories get() = error("not read by the state page")
    override val stateFactories get() = error("not read by the state page")
    override val extras get() = error("not read by the state page")
}

/**
 * The Cells host with the app-wide state page "app" (AppBootstrap's ScreenStateFactory), as App's start
 * builds it; Koin holds what the page takes (a crash reporter, the session state) and the web-state listeners.
 */
internal fun hostWithStatePage() = CellsHost(CellsHost.Builder().apply {
    application = RuntimeEnvironment.getApplication()
    pageRegistry = ReactionRegistry().apply { addStateReaction("app", ScreenStateFactory(bootstrap)) }
})

/** The web content's page posts a message on [channel] through its bridge (no screen open: the state page hands the ready one on). */
internal fun CellsHost.pagePosts(channel: String) {
    (shadowOf(webView!!).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>)
        .postMessage("""{"op":"channels","payloadChannel":[{"channelName":"$channel"}]}""")
    shadowOf(Looper.getMainLooper()).idle()
}

/** The web content's page tells the app that it is ready. */
internal fun CellsHost.webReady() = pagePosts(WebBridge.onWebReadyChannel.name)
