package app.builder

import android.app.Activity
import app.navigation.WebNavigation
import app.reaction.Reaction
import app.web.WebBridge

/**
 * A page channel's link to a web path: the web controller (the component it runs on) opens
 * [navigation]'s route with the channel's value as payload.
 */
class NavigationHandler(private val navigation: WebNavigation) : Reaction.Handler {
    override fun onReaction(activity: Activity?, component: Any?, data: Any?) {
        (component as WebBridge).navigateTo(data, navigation.route)
    }
}
