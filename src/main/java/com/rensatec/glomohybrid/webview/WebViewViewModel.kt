/*
 * Stores the in-app browser's settings and turns URLs reported by the browser into one-shot events
 * for the activity. loadArguments runs first: it stores the close and reset-password URL lists,
 * camel-cased when asked, sets the back and loading flags and launches OpenWebJob.
 * handleLoginResult and handlePasswordReset then check each reported URL against those lists. A
 * match sends NavigateBack or ExitLogin, or starts ResetPasswordNavigationJob. Events pass through
 * a rendezvous channel read as a flow, so each one reaches a single collector.
 */
package com.rensatec.glomohybrid.webview

import androidx.lifecycle.viewModelScope
import app.browser.BrowserEvents
import app.channels.ExternalWebViewChannels.WebViewParams
import app.channels.SharedFlows
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import darkmode.ForceDarkMode
import events.WebViewEvent
import events.WebViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.navigate.NavigationFlowSource
import org.koin.core.component.inject
import browsermodel.WebRequest
import settings2.LocalSettingsProvider
import text.toCamelCase
import app.webchannel.WebChannel
import app.webview.DeepLinkErrorHandler
import app.webview.DeepLinkRedirectJob
import app.webview.OpenWebJob
import app.webview.ResetPasswordNavigationJob
import com.rensatec.glomohybrid.base.models.DeepLinkModel

class WebViewViewModel(
    components: KoinServiceHolder,
) : BaseActionViewModel() {

    private var pageUrl: String? = null
    private var whitelist: ArrayList<String>? = null
    private var blacklist: ArrayList<String>? = null
    private var useCamelCase: Boolean = false
    private var returnUrl: String? = null
    private var showToolbar: Boolean = false
    var closeOnBack: Boolean = false
        private set
    internal var navigationState: WebRequest? = null
    val dispatcher = components.resolve<WebChannel?>("web-dispatcher")
    internal val browser = components.resolve<BrowserEvents?>(R.id.inAppBrowser.toString())
    private val sessionResolver: LocalSettingsProvider by components.inject()

    internal val sessionManager: NavigationFlowSource by components.inject()

    override fun getActionKey() = "webview-view-model"

    internal val uiState = MutableStateFlow<WebViewState>(WebViewState.Initial)

    /**
     * A rendezvous channel: each send suspends until a collector of events takes the value.
     */
    private val eventChannel = Channel<WebViewEvent>()
    val events: Flow<WebViewEvent> = eventChannel.receiveAsFlow()

    internal val loadingState = MutableStateFlow(false)

    internal fun sendEvent(event: WebViewEvent) {
        // The send is launched so that callers never suspend; an event still waiting when
        // viewModelScope is cancelled is lost.
        viewModelScope.launch { eventChannel.send(event) }
    }

    fun loadArguments(data: WebViewParams) {
        // Every call adds another collector, which lives until the view model is cleared. An
        // exception in onEach, including a failed DeepLinkModel cast, goes to DeepLinkErrorHandler
        // and ends that collection.
        SharedFlows.webAppRedirectFlow
            .onEach {
                DeepLinkRedirectJob(this@WebViewViewModel).run(it as DeepLinkModel)
            }.catch {
                DeepLinkErrorHandler()(it)
            }.launchIn(this.viewModelScope)

        pageUrl = data.title
        val useCamel = data.closeUrlsToCamelCase
        this.useCamelCase = useCamel
        val blackList = data.resetPasswordUrls
        val teamDiscoverUrls = data.closeUrls
        // With camel case on, empty lists become null; otherwise the lists are kept as given.
        // Either way, an empty or missing list matches no URL.
        if (useCamel) {
            this.whitelist = teamDiscoverUrls?.takeIf { it.isNotEmpty() }
                ?.map { it.toCamelCase() }?.let {
                    ArrayList(it)
                }
            this.blacklist = blackList?.takeIf { it.isNotEmpty() }
                ?.map { it.toCamelCase() }?.let {
                    ArrayList(it)
                }
        } else {
            this.whitelist = teamDiscoverUrls
            this.blacklist = blackList
        }
        this.returnUrl = data.message
        this.showToolbar = data.sendInitMessage
        this.closeOnBack = data.backDisabled
        this.loadingState.value = data.hideToolbar
        // The match ignores case, so "AUTO" or "auto" gives FORCE_AUTO; null or any other value
        // gives FORCE_OFF.
        val support = when (data.darkModeSupport?.lowercase()) {
            "auto" -> ForceDarkMode.FORCE_AUTO
            else -> ForceDarkMode.FORCE_OFF
        }
        // Launched only after every field is set, so the job and later URL checks see the new
        // lists.
        this.viewModelScope.launch {
            OpenWebJob(this@WebViewViewModel, data, support).run()
        }
    }

    internal suspend fun refreshState(params: WebViewParams) {
        sessionResolver.load()?.let { webSettings ->
            sendEvent(
                WebViewEvent.WhiteListLoaded(webSettings.whiteList)
            )
        }
        if (params.permissions?.isNotEmpty() == true) sendEvent(WebViewEvent.PermissionsRequested)
        // The event is sent only when playback is not required, so it always carries false.
        if (!params.mediaPlaybackRequired) {
            sendEvent(WebViewEvent.MediaPlaybackRequired(params.mediaPlaybackRequired))
        }
    }

    fun handleLoginResult(url: String?, success: Boolean) {
        // Matching is exact against the stored list, which may hold camel-cased entries; the
        // incoming URL is camel-cased the same way before the lookup.
        val key = if (useCamelCase) url?.toCamelCase() else url
        // A null or empty whitelist matches nothing, so no event is sent.
        if (whitelist?.contains(key) == true) {
            if (success) url?.also {
                // The exit check always camel-cases the URL, even when useCamelCase is false;
                // failed loads skip it and just navigate back.
                if (it.toCamelCase() == "exitLogin") {
                    sendEvent(WebViewEvent.ExitLogin)
                } else {
                    sendEvent(WebViewEvent.NavigateBack)
                }
            } else {
                sendEvent(WebViewEvent.NavigateBack)
            }
        }
    }

    fun handlePasswordReset(url: String?, success: Boolean) {
        val key = if (useCamelCase) url?.toCamelCase() else url
        // Follows the same rule against the reset-password list: only a successful page whose
        // camel-cased URL is exitResetPassword starts ResetPasswordNavigationJob.
        if (blacklist?.contains(key) == true) {
            if (success) url?.also {
                if (it.toCamelCase() == "exitResetPassword") {
                    viewModelScope.launch { ResetPasswordNavigationJob(this@WebViewViewModel).run() }
                } else {
                    sendEvent(WebViewEvent.NavigateBack)
                }
            } else {
                sendEvent(WebViewEvent.NavigateBack)
            }
        }
    }

}
