/*
 * Runs the navigation that follows the web view screen: a caller sets webViewAction and then calls
 * continueNavigation. On the main dispatcher, that call opens the landing route for the default
 * action, opens the other route for the error action and does nothing for the finish action, then
 * finishes the activity if asked. Work launched on this router runs in its own main scope.
 */
package app.webview

import android.app.Activity
import android.os.Bundle
import app.landing.viewmodel.Router
import app.router2.BaseRouter
import app.router2.Route
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class RouterWebView: BaseRouter(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Starts as the finish action, so continueNavigation navigates nowhere until a caller sets
     * another action.
     */
    var webViewAction: WebViewAction = WebViewAction.FinishWebViewAction.instance

    suspend fun continueNavigation(activity: Activity, bundle: Bundle, finishActivity: Boolean) {

        withContext(Dispatchers.Main) {
            when(webViewAction) {
                is WebViewAction.DefaultWebViewAction -> {
                    with(Route.LandingRoute) {
                        Router.navigate(activity, this.route, this.animation, null, null, true)
                    }
                }
                is WebViewAction.ErrorWebViewAction -> {
                    with(Route.IxleNiaRoute) {
                        Router.navigate(activity, this.route)
                    }
                }
                else -> {}
            }
            if (finishActivity) {
                activity.finish()
            }
        }
    }
}
