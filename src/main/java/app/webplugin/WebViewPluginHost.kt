/*
 * Hosts native plugins behind an Android WebView. It exposes a JavaScript interface, passes the
 * messages parsed from it to a MessageConsumer on the main thread, and sends plugin results back
 * by evaluating JavaScript in the page. Construction builds the sender for the index page, wires
 * the bridge and PluginMessageBridge, and hands the index URL to the bridge target once. Each
 * registered plugin gets its own component bundle, all sharing one handler, executor, store and
 * activity provider. reloadConfiguration swaps the index page and sender and then sets up every
 * stored plugin again.
 */
package app.webplugin

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import plugin.PluginMessageBridge
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import com.google.gson.Gson
import app.webview.bridge.WebViewBridge
import app.activity.PluginComponents
import components.PluginStore
import app.config3.WebConfiguration
import consumers.MessageConsumer
import app.cells.host.FormFactory
import java.util.concurrent.Executors
import web.bridge.JsMessageBridge
import logging.cells.CellsLogger
import logging.cells.LogModule
import logging.cells.LogParam
import logging.cells.LogParams
import com.rensatec.plugin.kit.messenger.PostMessage as PluginResult
import messaging.PluginSenderBinding
import observers.SubscriberAdapter
import parser.MessageParser
import activity.tracker.ActivityTracker2
import activity.tracker.PluginProviders
import io.reactivex.android.schedulers.AndroidSchedulers
import plugin.Plugin
import app.session.Session
import web.urls.WebUrls
import util.WebViewOptional
import webview.AppWebView as BridgeWebView

class WebViewPluginHost(
    val app: Application,
    webView: BridgeWebView,
    configSource: FormFactory,
    config: WebConfiguration,
    pluginProviders: PluginProviders
) {
    /**
     * Null until registerProviders is called; this class only stores it.
     */
    var registry: ProviderRegistry? = null
    val listenerHolder = ListenerHolder()
    val webView: WebView = webView
    /**
     * Keyed by pluginId, so registering a plugin whose id is already present replaces the earlier
     * one.
     */
    val plugins = HashMap<String, Plugin>()
    val pluginManager: PluginMessageBridge
    /**
     * Replaced on each reloadConfiguration; a plugin only uses the new sender after it is
     * registered again, because its binding wraps the sender that was current when it was
     * registered.
     */
    var sender: WebViewMessageSender
    /**
     * This cached pool, the main-thread handler and the store are shared by every plugin through
     * registerPlugin.
     */
    val executor = Executors.newCachedThreadPool()
    val mainHandler = Handler(Looper.getMainLooper())
    val store = PluginStore(0)

    /** The activity that the plugins act on: the one last resumed (the Cells host sets it). */
    val contextProvider = CurrentActivityProvider()

    fun registerPlugin(plugin: Plugin) {
        logEvent("register", LogParams.createParam(plugin.pluginId(), "plugin"))
        val components = PluginComponents()
        components.mainHandler = mainHandler
        components.executor = executor
        components.application = app
        components.activityProvider = contextProvider
        components.store = store
        // Messages going out from each plugin pass through the host sender, tagged with that
        // plugin's id, and the Session is built on the same binding.
        components.sender = PluginSenderBinding(sender, plugin.pluginId(), "cellsNativePlugin")
        components.session = Session(components.sender)
        components.webView = if (webView != null) WebViewOptional(webView) else WebViewOptional.empty as WebViewOptional<WebView>
        plugin.setup(components)
        // Stored only after setup returns, so a plugin whose setup throws is never added to the
        // map.
        plugins[plugin.pluginId()] = plugin
    }

    fun registerPlugins(plugins: List<Plugin>) = plugins.forEach(::registerPlugin)

    /** The plugins of [registry] are made when a page first asks for them (see MessageConsumer). */
    fun registerProviders(registry: ProviderRegistry) {
        this.registry = registry
    }

    /** The index page that the bridge starts on; reloadConfiguration changes it. */
    private var indexHtml: String = WebUrls.resolveIndexUrl(config)

    /** Points the sender and the registered plugins at the index page of [webConfiguration]. */
    fun reloadConfiguration(runtimeOptions: FormFactory, webConfiguration: WebConfiguration) {
        logEvent("reloadConfiguration", LogParams.createParam(webConfiguration, "webConfiguration"))
        indexHtml = WebUrls.resolveIndexUrl(webConfiguration)
        sender = WebViewMessageSender(webView, indexHtml)
        // toList copies the values first, because registerPlugin writes back into this same map
        // while the loop runs. Each plugin's setup then runs again with a binding on the new
        // sender.
        registerPlugins(plugins.values.toList())
    }

    /** Starts the plugin bridge on the current index page. */
    fun initializeBridge() {
        logEvent("initializeBridge")
        // Same call as the one at the end of init, using whichever indexHtml the last
        // reloadConfiguration set.
        pluginManager.target.evaluateScript(indexHtml)
    }

    /**
     * Runs after the property initializers written above it, so indexHtml is already resolved
     * here; moving this block above that declaration would read it before it is set.
     */
    init {
        sender = WebViewMessageSender(webView, indexHtml)

        val jsBridge = JsMessageBridge(MessageParser(), false)
        // Page scripts reach jsBridge under the JavaScript name PluginBridge.
        webView.addJavascriptInterface(jsBridge, "PluginBridge")
        val messageConsumer = MessageConsumer(this, 5)
        val scheduler = AndroidSchedulers.mainThread()
        // Parsed messages from the bridge's sink are moved to the Android main thread before
        // MessageConsumer handles them, so that handling runs on the UI thread.
        jsBridge.sink.observeOn(scheduler).subscribe(SubscriberAdapter(messageConsumer))

        val tracker = ActivityTracker2(app, webView)
        val communicator = WebViewBridge(webView, listenerHolder)

        pluginManager = PluginMessageBridge(communicator, tracker)

        pluginManager.target.evaluateScript(indexHtml)
        // pluginProviders is set only after this first evaluateScript call.
        pluginManager.pluginProviders = pluginProviders
    }

    /**
     * Nested rather than inner, so it holds no host reference and reaches logEvent through the
     * companion. Both callbacks post to the main looper, since WebView is driven from the UI
     * thread.
     */
    class WebViewMessageSender(val webView: WebView, indexUrl: String) : ResultCallback2 {
        val handler = Handler(Looper.getMainLooper())
        val gson = Gson()
        val pageScript = WebUrls.buildPostMessageScript(indexUrl)

        override fun send(id: String, result: PluginMessage) {
            logEvent("send",
                LogParams.createParam(id, "id"),
                LogParams.createParam(result, "result")
            )
            // The id goes inside single quotes and the result's toString text is inserted as a raw
            // JavaScript argument; for example, id abc gives pluginResponse('abc', <result text>).
            val message = String.format("javascript:window.CellsNativePlugins.pluginManager.pluginResponse('%s', %s)", id, result.toString())
            logEvent("sendMessageToWeb", LogParams.createParam(message, "message"))
            handler.post { webView.evaluateJavascript(message, null) }
        }

        override fun fail(dto: PluginResult) {
            logEvent("sendPostMessage", LogParams.createParam(dto, "postMessageDTO"))
            // dto is serialized with Gson and passed as the single format argument to pageScript,
            // which was built once from the index URL.
            val message = String.format(pageScript, gson.toJson(dto))
            logEvent("sendMessageToWeb", LogParams.createParam(message, "message"))
            handler.post { webView.evaluateJavascript(message, null) }
        }
    }

    companion object {
        /**
         * JvmStatic exposes logEvent as a static method to Java callers; every entry is logged
         * under LogModule.PluginManager.
         */
        @JvmStatic
        fun logEvent(methodName: String, vararg arguments: LogParam) {
            CellsLogger.logMethodCall(LogModule.PluginManager, methodName, *arguments)
        }
    }
}
