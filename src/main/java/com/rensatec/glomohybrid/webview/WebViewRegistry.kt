/*
 * Wires three channels to WebViewViewModel: the external-webview channel passes its Bundle to
 * loadArguments, and two private in-app browser channels feed URLs to the login and password-reset
 * checks.
 */
package com.rensatec.glomohybrid.webview

import android.os.Bundle
import app.browser.BrowserEvents
import browsermodel.WebPageState
import app.channels.ExternalWebViewChannels
import app.channel.reaction.ChannelLauncher

class WebViewRegistry : ChannelLauncher() {

    override fun initComponents() {
        super.initComponents()

        wrapChannel(ExternalWebViewChannels.openExternalWebviewChannel).apply {
            tag = "webview-view-model"
            withHandler { viewModel: WebViewViewModel, params: Bundle ->
                viewModel.loadArguments(ExternalWebViewChannels.WebViewParams.WebViewParamsFactory.fromBundle(params))
            }
        }

        createPrivateChannelById(R.id.inAppBrowser).apply {
            // Page state changes are reported as success, so a matching URL can reach the
            // exit-login or reset-password path.
            onEvent(BrowserEvents.pageStateChanged)
            tag = "webview-view-model"
            withHandler { viewModel: WebViewViewModel, state: WebPageState? ->
                viewModel.handleLoginResult(state?.url, true)
                viewModel.handlePasswordReset(state?.url, true)
            }
        }
        createPrivateChannelById(R.id.inAppBrowser).apply {
            onEvent(BrowserEvents.pageNoSecureBlocked)
            tag = "external-webview"
            // Null URLs are filtered before build(). The handler is then tagged for the view model
            // and always reports failure, so a match only sends NavigateBack.
            withFilter { url: String? -> url != null }
            build()
            tag = "webview-view-model"
            withHandler { viewModel: WebViewViewModel, url: String? ->
                viewModel.handleLoginResult(url, false)
                viewModel.handlePasswordReset(url, false)
            }
        }
    }

}
