package web.urls

import android.app.Activity
import app.landing.viewmodel.Router

/**
 * The page tag of an activity: the route that opens it, which is also the tag its page and page
 * reaction are registered under ("login", "landing", ...), unless its page has a name of its own.
 * An activity that no route opens has no page.
 */
object PageTagResolver {

    /**
     * The screens whose page is not named as their route: the in-app browser (route "webview"), whose page,
     * AppBootstrap's "external-webview" (WebViewRegistry), reacts to its browser view and view model.
     */
    private val pages = mapOf("com.rensatec.glomohybrid.webview.WebViewActivity" to "external-webview")

    @JvmStatic
    fun resolveTag(activity: Activity): String? =
        pages[activity.javaClass.name] ?: Router.routes.entries.firstOrNull { it.value == activity.javaClass.name }?.key
}
