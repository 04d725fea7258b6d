package app.browser

import android.webkit.WebView
import androidx.lifecycle.MediatorLiveData
import browserclient.BrowserClient
import browserclient.ChromeClient
import browsermodel.WebPageState

class BrowserState {

    /**
     * Native web view, once attached
     */
    var webView: WebView? = null

    /**
     * State of the current page, observable through LiveData
     */
    val pageState = MediatorLiveData<WebPageState>()

    /**
     * Replaceable, so a caller can swap in its own client after construction.
     */
    var browserClient = BrowserClient()

    var chromeClient = ChromeClient()
}
