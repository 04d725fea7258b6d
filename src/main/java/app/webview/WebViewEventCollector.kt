/*
 * Applies each event from the web view activity's view model to that activity: it wires the chrome
 * client for permission requests, sets the whitelist and the media gesture setting, forwards
 * bridge calls, or closes. ExitLogin and Close cast the activity's analytics value to
 * RouterWebView, set its action and launch continueNavigation in the router's scope, which then
 * finishes the activity.
 */
package app.webview

import android.os.Bundle
import com.rensatec.glomohybrid.webview.WebViewActivity
import events.WebViewEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WebViewEventCollector(private val activity: WebViewActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a WebViewEvent throws ClassCastException here, which ends the
        // collection.
        val event = value as WebViewEvent
        when (event) {
            is WebViewEvent.PermissionsRequested -> {
                activity.binding.inAppBrowser.browserState.chromeClient.activity = activity
            }
            is WebViewEvent.WhiteListLoaded -> {
                activity.binding.inAppBrowser.setWhiteList(event.whiteList)
            }
            is WebViewEvent.MediaPlaybackRequired -> {
                // Nothing changes when no web view is available yet.
                activity.binding.inAppBrowser.getWebView()?.settings?.mediaPlaybackRequiresUserGesture = event.required
            }
            is WebViewEvent.BridgeCall -> {
                // Nothing is sent when no message connector is attached.
                activity.cellsMessageConnector?.postMessageViaPostMessage(event.name, event.payload)
            }
            is WebViewEvent.NavigateBack -> {
                activity.finish()
            }
            is WebViewEvent.ExitLogin -> {
                val router = activity.analytics.value as RouterWebView

                router.launch {
                    router.webViewAction = WebViewAction.DefaultWebViewAction.instance
                    router.continueNavigation(activity, Bundle.EMPTY, true)
                }
            }
            is WebViewEvent.Close -> {
                val router = activity.analytics.value as RouterWebView

                router.launch {
                    router.webViewAction = WebViewAction.ErrorWebViewAction.instance
                    router.continueNavigation(activity, Bundle.EMPTY, true)
                }
            }
            else -> Unit
        }
    }
}
