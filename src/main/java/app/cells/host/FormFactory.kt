package app.cells.host

import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import darkmode.ForceDarkMode
import router.NativeContainer

/**
 * The Cells web host's runtime options: what the App hands the host builder as its runtimeOptions
 * (bound in Koin, filled by the web activity's config definition), and what the web view setup, the
 * plugin host and the configuration reload read. A null client or container means the host's own.
 */
class FormFactory {
    /** The activity that opens the web pages; null opens them in the Cells web activity. */
    var activityClass: NativeContainer? = null
    var chromeClient: WebChromeClient? = null
    var webViewClient: WebViewClient? = null

    /** The web configuration to load (its key in the environment's webs); null loads the "url" one. */
    var configId: String? = null

    /** A positive delay loads the index page that long after the web view is set up. */
    var loadDelayMillis: Long = 0L
    var loadUrlOnCreate: Boolean = true
    var debuggable: Boolean = false
    var forceDarkMode: ForceDarkMode = ForceDarkMode.FORCE_AUTO

    /** Plugin cache entries not modified for longer than this are removed when the host starts. */
    var cacheMaxAgeDays: Int = 30

    /** The web layer's own logging (off unless enabled), by priority and tag, with its timeout. */
    var timberEnabled: Boolean = false
    var timberTimeOutInMillis: Long = 0L
    var timberPriority: Int = android.util.Log.VERBOSE
    var timberTag: String = ""
}
