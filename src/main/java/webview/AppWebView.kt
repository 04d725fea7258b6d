package webview

import android.content.Context
import android.webkit.WebView

/** The web view of the Cells host, in which the app's web pages and their plugin bridge run. */
open class AppWebView(context: Context) : WebView(context)
