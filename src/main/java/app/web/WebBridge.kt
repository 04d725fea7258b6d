package app.web

import action.ActionKey
import app.channel.ChannelManager
import app.channel.Channel2
import channel.ChannelKey
import app.config3.WebConfiguration
import app.definitions.ChannelDefinition
import app.cells.host.FormFactory
import app.cells.host.ModalRequests
import app.cells.host.WebViewSetup
import app.navigation.ChannelList
import app.navigation.ChannelMessage2
import app.navigation.NavigationOptions
import app.navigation.NavigationRequest
import webview.AppWebView
import app.web.convert.WebResponseConverter
import logging.cells.CellsLogger
import logging.cells.LogModule
import logging.cells.LogParam
import logging.cells.LogParams.createParam
import web.bridge.WebViewBridge
import webview.WebMessenger
import web.urls.WebUrls
import com.rensatec.cellscore.web.data.CellsMessage

class WebBridge(
    private val router: AppWebView,
    private val channelRegistry: ChannelManager,
    configSource: FormFactory,
    webConfig: WebConfiguration
) {
    /**
     * This must be initialised before the bridge below, because the bridge's script is built from
     * its scriptConfig.
     */
    private var state = WebViewSetup(router, configSource, webConfig)
    private val pageBridge = WebViewBridge<Any>(router, WebResponseConverter(), true).also { bridge ->
        bridge.bridge.sink.subscribe { onWebMessage(it as CellsMessage) }
        bridge.bridgeScript = WebUrls.buildPostMessageScript(state.indexUrl)
    }
    private val messenger = WebMessenger(pageBridge)

    /** The Cells web view that this bridge drives (Koin hands it out as the app's WebView). */
    val webView: AppWebView get() = router

    init {
        // Only the loaded and unloaded channels are registered here; onWebReadyChannel is not
        // created by this class.
        channelRegistry.createChannel(onPageLoadedChannel)
        channelRegistry.createChannel(onPageUnloadedChannel)
    }

    /**
     * Handles a message posted by the web view.
     */
    private fun onWebMessage(message: CellsMessage) {
        logCall("onWebMessage", createParam(message, "message"))
        // The page's message goes to the page runtime as this controller's on-web-message action.
        ModalRequests.forComponent("component-id-cells-web-controller").withAction(onWebMessageEvent)
            .apply { payload = message }.send()
    }

    /**
     * Dispatches the loaded route on the given channel.
     */
    fun firePageLoadEvent(channel: ChannelKey<String>, route: String) {
        logCall("firePageLoadEvent", createParam(route, "route"))
        val channelMessage = Channel2(channel.name, route)
        // collapse is false, so each load is dispatched as a separate message.
        channelRegistry.publish(channelMessage, false)
    }

    /**
     * Navigates to a page from the application.
     */
    fun navigateTo(payload: Any?, route: String) {
        logCall("navigateTo", createParam(route, "route"), createParam(payload, "payload"))
        // The log entry below repeats the name "navigateTo", so one call logs twice under that
        // name.
        navigateWithOptions(route, payload, null)
    }

    /**
     * Navigates to a page from the application.
     */
    fun navigateWithOptions(route: String, payload: Any?, options: NavigationOptions?) {
        logCall(
            "navigateTo",
            createParam(route, "route"),
            createParam(payload, "payload"),
            createParam(options, "options")
        )
        // The router is updated before the request is queued, so the native route changes even if
        // the web view has not received it yet.
        router.setRoute(route)
        messenger.sendMessage(
            "nav",
            NavigationRequest(route, payload, options)
        )
    }

    /**
     * Sends a message on the given channel to the web view to be consumed by cells content running in the web view.
     */
    fun sendMessageToWeb(payload: Any?, channel: String) {
        logCall("sendMessageToWeb", createParam(channel, "channel"), createParam(payload, "payload"))
        val data = listOf(
            ChannelMessage2(channel, payload)
        )
        // This sends a one-element list on the same "channels" id that syncChannels uses.
        messenger.sendMessage("channels", ChannelList(data))
    }

    /**
     * Sets the web view up again with [runtimeOptions] and [webConfiguration]; the bridge's script
     * follows the new index page.
     */
    fun reloadConfiguration(runtimeOptions: FormFactory, webConfiguration: WebConfiguration) {
        logCall("reloadConfiguration", createParam(webConfiguration, "webConfiguration"))
        state = WebViewSetup(router, runtimeOptions, webConfiguration)
        pageBridge.bridgeScript = WebUrls.buildPostMessageScript(state.indexUrl)
    }

    /**
     * Synchronizes information from the application to the Web view
     */
    fun syncChannels() {
        logCall("syncChannels")
        val channels = channelRegistry.channels
        // Channels are skipped if they are not definitions (a page's private channels stay in the
        // app) or have no value yet. So an empty registry still sends an empty ChannelList.
        val data = channels.mapNotNull { (_, channel) ->
            if (channel !is ChannelDefinition) return@mapNotNull null
            @Suppress("UNCHECKED_CAST")
            channel as ChannelKey<Any?>
            val content = channel.value ?: return@mapNotNull null
            // Apply the channel transformer, if any. The transformer gets the raw content, and
            // its result is sent in place of that content.
            val transformer = channel.transformer
            val message = if (transformer != null) transformer.transform(content) else content
            ChannelMessage2(channel.name, message)
        }
        messenger.sendMessage("channels", ChannelList(data))
    }

    companion object {
        /**
         * Callback when the web is ready to receive messages.
         */
        @Deprecated("")
        val onWebReadyEvent: ActionKey<CellsMessage> = ActionKey("on-web-ready")

        /**
         * Callback when a message is posted in the web system.
         */
        val onWebMessageEvent: ActionKey<CellsMessage> = ActionKey("on-web-message")

        /**
         * Channel notified when the web is ready to receive messages.
         */
        val onWebReadyChannel: ChannelKey<String> = ChannelKey("on-web-ready-channel")

        /**
         * Channel notified when a page is loaded.
         */
        val onPageLoadedChannel: ChannelKey<String> = ChannelKey("on-page-loaded-channel")

        /**
         * Channel notified when a page is unloaded.
         */
        val onPageUnloadedChannel: ChannelKey<String> = ChannelKey("on-page-unloaded-channel")

        /**
         * Logs a call of this controller with its parameters.
         */
        @JvmStatic
        fun logCall(method: String, vararg params: LogParam) {
            CellsLogger.logMethodCall(LogModule.WebController, method, *params)
        }
    }
}
