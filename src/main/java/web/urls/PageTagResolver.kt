package web.urls

import android.app.Activity
import app.landing.viewmodel.Router

/**
 * The page tag of an activity: the route that opens it, which is also the tag its page and page
 * reaction are registered under ("login", "landing", ...). An activity that no route opens has
 * no page.
 */
object PageTagResolver {
    @JvmStatic
    fun resolveTag(activity: Activity): String? =
        Router.routes.entries.firstOrNull { it.value == activity.javaClass.name }?.key
}
