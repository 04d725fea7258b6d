package webview

import android.content.Context
import android.webkit.WebView
import io.reactivex.rxjava3.subjects.Subject

/** The web view of the Cells host, in which the app's web pages and their plugin bridge run. */
open class AppWebView(context: Context) : WebView(context) {

    /** The route of the page that the web view shows, as the web bridge last navigated. */
    var currentRoute: String? = null
        private set

    /** The loading states of its pages, for the containers that show a loader over it. */
    var pageLoadingStates: Subject<Any>? = null

    /** The layout that a container shows over it until its page has loaded; 0 shows none. */
    var loaderLayoutId: Int = 0

    fun setRoute(route: String) {
        currentRoute = route
    }
}
