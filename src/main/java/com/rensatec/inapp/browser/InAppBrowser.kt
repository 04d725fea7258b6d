/*
 * Embeds a full-size WebView in a FrameLayout and links it to a shared BrowserState and to a view
 * model looked up by this view's id. Callbacks from the browser and chrome clients are merged into
 * one page-state stream, which feeds PageStateListener, while view-model requests go to
 * WebRequestHandler. The client setters swap a client's source in that stream, and detaching drops
 * the WebView reference.
 */
package com.rensatec.inapp.browser

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.ContextHelper
import androidx.appcompat.app.lifecycleOwner

import app.browser.BrowserEvents
import app.browser.BrowserState
import app.browser.PageStateListener
import app.browser.ProgressHandler
import app.browser.UrlChangeHandler
import app.browser.WebRequestHandler

import app.cells2.ViewStateObserver

import browserclient.BrowserClient
import browserclient.ChromeClient

import app.scanner.ui.LiveDataObserver

import providers.CellsViewModelProviders

import ui.viewmodel.FlowObserver

class InAppBrowser(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * May be null, in which case neither the page-state observer nor the request observer below is
     * registered.
     */
    private val lifecycleOwner = context.lifecycleOwner
    internal val viewModel = CellsViewModelProviders.of(context, BrowserEvents::class.java, id)

    val browserState = BrowserState()

    init {
        // white list updates coming from the view model
        viewModel.liveData<List<String>>("whiteList").observe(ContextHelper.getOwner(getContext()), ViewStateObserver(this, 4))

        // Built with this view's own attributes and style, so XML attributes also apply to the
        // WebView.
        val webView = WebView(context, attrs, defStyle)
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true

        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false

        webView.webViewClient = browserState.browserClient

        // PAGE STATE
        val pageState = browserState.pageState
        // Merges the browser client's callbacks into pageState through UrlChangeHandler; the
        // chrome client's callbacks are merged next through ProgressHandler.
        pageState.addSource(browserState.browserClient.responseCallback,
            LiveDataObserver(1, UrlChangeHandler(browserState) as (Any?) -> Unit))
        webView.webChromeClient = browserState.chromeClient
        pageState.addSource(browserState.chromeClient.responseCallback,
            LiveDataObserver(0, ProgressHandler(browserState) as (Any?) -> Unit))


        // Set only after wiring; the client setters check it to decide whether to attach a new
        // client.
        browserState.webView = webView

        val pageStateListener = PageStateListener(this)
        lifecycleOwner?.let { pageState.observe(it, FlowObserver(pageStateListener, 3)) }

        val requests = viewModel.requests
        val requestHandler = WebRequestHandler(this)
        lifecycleOwner?.let { requests.observe(it, FlowObserver(requestHandler, 3)) }
    }

    /**
     * Two-argument form used when inflating from XML, passing 0 as the style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, getWebView returns null and the client setters only record the new client,
        // attaching it to nothing and adding no page-state source.
        browserState.webView = null
    }

    fun getWebView(): WebView? {
        return browserState.webView
    }

    fun setBrowserClient(client: BrowserClient) {
        with(browserState) {
            // Removing the old source first means only one browser-client source feeds pageState.
            pageState.removeSource(browserClient.responseCallback)

            webView?.let {
                it.webViewClient = client
                pageState.addSource(client.responseCallback, LiveDataObserver(1, UrlChangeHandler(browserState) as (Any?) -> Unit))
            }

            browserClient = client
        }
    }

    fun setChromeClient(client: ChromeClient) {
        with(browserState) {
            pageState.removeSource(chromeClient.responseCallback)

            webView?.let {
                it.webChromeClient = client
                pageState.addSource(client.responseCallback, LiveDataObserver(0, ProgressHandler(browserState) as (Any?) -> Unit))
            }

            chromeClient = client
        }
    }

    fun setWhiteList(list: List<String>) {
        val client = browserState.browserClient
        // Adds to the current client's list; a client set later through setBrowserClient does not
        // get these entries.
        client.whiteList.addAll(list)
    }
}
