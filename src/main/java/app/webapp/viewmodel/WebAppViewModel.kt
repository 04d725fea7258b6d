package app.webapp.viewmodel

import androidx.lifecycle.viewModelScope
import app.action2.BaseActionViewModel
import app.camera.LayoutUtils
import app.channels.EventChannels
import app.pubsub.PageLoadedFlow
import app.pubsub.PageUnloadedFlow
import app.pubsub.WebPubSub
import app.qr.state.ScanState
import app.webview3.WebViewHost
import com.rensatec.webapp.kit.model.mobile.ChannelBulk
import com.rensatec.webapp.kit.model.mobile.ChannelMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import component.BaseComponent
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import pq.PqApi
import webapp.config.WebAppConfiguration

class WebAppViewModel(
    webApp: WebViewHost,
    idWeb: String,
) : BaseActionViewModel(), KoinComponent {

    var pageTitle: String? = null
    var pageUrl: String? = null
    var webReady = false
    var webLoaded = false

    val webPubSub = WebPubSub(webApp)

    /**
     * Also serves as the Koin scope id below, so it must be set before koinScope, which follows it
     * in declaration order.
     */
    private val actionKey: String = LayoutUtils.createScopeId("webapp-view-model", idWeb)

    override fun getActionKey() = actionKey

    private val koinScope = getKoin().createScope(actionKey, named("key_scope_web_app_view_model"))

    /**
     * Resolved from the view-model scope on first access only; the synchronized lazy keeps
     * concurrent first reads to one lookup.
     */
    val pqLazy: Lazy<PqApi?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        koinScope.get()
    }

    val akamaiDmLazy: Lazy<BaseComponent?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        koinScope.get(named("key_scope_akamai_dm"))
    }

    val headersDmLazy: Lazy<BaseComponent?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        koinScope.get(named("key_scope_headers_dm"))
    }

    var pageData = mapOf<String, List<Map<String, String>>>()
    var pageParams = mapOf<String, Any?>()

    val uiState = MutableStateFlow<ScanState>(ScanState.Loading)
    val isLoading = MutableStateFlow(false)
    val isToolbarHidden = MutableStateFlow(false)

    /** True when the page's configuration disables back: a back press then stays with the screen. */
    var backHandled = false

    /**
     * Opens the page that [config] describes in [webApp]: its title, the toolbar hidden or shown,
     * back kept from the web app when disabled, the Akamai and endpoints-security components of
     * this scope configured from the maps bound under the page's keys, then its url loaded.
     */
    fun initializeWeb(webApp: WebViewHost, config: WebAppConfiguration) {
        pageTitle = config.title
        pageUrl = config.url
        isToolbarHidden.value = config.hideToolbar
        backHandled = config.isBackDisabled
        config.akamaiConfigKey?.let { key ->
            getKoin().getOrNull<Map<String, Any?>>(named(key))?.let { akamaiDmLazy.value?.setParams(it) }
        }
        config.endpointsSecurityConfigKey?.let { key ->
            getKoin().getOrNull<Map<String, Any?>>(named(key))?.let { headersDmLazy.value?.setParams(it) }
        }
        webApp.webView.loadUrl(config.url)
    }

    // The web-ready channel is registered before the page lifecycle channels.
    init {
        webPubSub.pubSub.channel("web-ready")
    }

    val pageLoadedFlow = PageLoadedFlow(webPubSub.pubSub.channel("page-loaded"), webPubSub)
    val pageUnloadedFlow = PageUnloadedFlow(webPubSub.pubSub.channel("page-unloaded"), webPubSub)

    /**
     * Runs after pageLoadedFlow and pageUnloadedFlow are initialized; placed earlier, the
     * collectors would see null.
     */
    init {
        publishPageState()

        viewModelScope.launch {
            pageLoadedFlow.collect {
                // Reads pageTitle and pageUrl when each event arrives, not when collection starts.
                uiState.value = ScanState.Loaded(pageTitle, pageUrl)
            }
        }

        viewModelScope.launch {
            pageUnloadedFlow.collect {
                // Each unload sends the session message again, and shows Loading while webReady is
                // false.
                publishPageState()
            }
        }
    }

    // Publishes an empty message on the session channel to this web app and to every peer.
    fun publishPageState() {
        if (!webReady) {
            uiState.value = ScanState.Loading
        }

        val sessionChannel = EventChannels.sessionTimestampReset.value
        val sessionChannelName = sessionChannel.name

        val data: Any? = null

        // Gson turns a null value into JsonNull, so the message body is an explicit JSON null.
        val jsonData = webPubSub.gson.toJsonTree(data)
        webPubSub.pubSub.publish(jsonData, sessionChannelName)
        webPubSub.webApp.sender.sendMessage(
            ChannelBulk(listOf(ChannelMessage(sessionChannelName, jsonData))),
            "channels"
        )

        // Each peer receives the same channel name and message as this web app.
        for (peer in webPubSub.peers) {
            val peerJson = peer.gson.toJsonTree(jsonData)
            peer.pubSub.publish(peerJson, sessionChannelName)
            peer.webApp.sender.sendMessage(
                ChannelBulk(listOf(ChannelMessage(sessionChannelName, jsonData))),
                "channels"
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The guard keeps close from running on a scope that is already closed.
        if(!koinScope.closed) {
            koinScope.close()
        }
    }

}
