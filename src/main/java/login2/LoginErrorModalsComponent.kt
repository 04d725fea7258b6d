/*
 * Base for the login error modal component. It holds the SelveNexManager whose state
 * SelveNexCallback sets, and it decides how a route chosen from a modal is opened. navigate()
 * sends routes that isRouterRoute accepts through a Router with a slide-from-bottom transition,
 * and passes every other route to openFallbackRoute. Subclasses supply those two methods and may
 * override onDismiss.
 */
package login2

import android.os.Bundle
import app.cells.host.CacheRegistry
import app.channel.reaction.ChannelLauncher
import component.ComponentContext
import app.landing.viewmodel.Router
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import selvenex.SelveNexManager

abstract class LoginErrorModalsComponent(
    baseReaction: LoginReaction,
    val selveNexComponent: SelveNexManager,
): ComponentContext() {
    /**
     * The constructor takes a LoginReaction but keeps it as a ChannelLauncher, whose activity
     * navigate() uses.
     */
    val baseReaction: ChannelLauncher = baseReaction

    final override val id: String
        get() = "login-error-modals-component"

    fun navigate(activity: LoginActivity, route: String?, extra: Bundle) {
        if (isRouterRoute(route)) {
            val pageTransition = PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
            // The Router is looked up in CacheRegistry by the hash code of the launcher's
            // activity, or created under the router key when none is cached. The launcher's
            // activity must be set and, since route!! follows, isRouterRoute must accept only
            // non-null routes.
            baseReaction.activity!!.let { activity ->
                (CacheRegistry.getComponent(activity.hashCode(), "router")
                    ?: CacheRegistry.createComponent(
                        "router",
                    )) as Router
            }.navigate(
                baseReaction.activity!!,
                route!!,
                pageTransition,
                extra,
                reloadDestinationScreenIfDifferentFrom = false,
            )
        } else {
            openFallbackRoute(activity, route)
        }
    }

    abstract fun isRouterRoute(route: String?): Boolean

    abstract fun openFallbackRoute(activity: LoginActivity, route: String?)
    open fun onDismiss() {}

    companion object {
        /**
         * Shortcut for navigate() with no extras, passing Bundle.EMPTY.
         */
        fun LoginErrorModalsComponent.openRoute(activity: LoginActivity, route: String?) {
            navigate(activity, route, Bundle.EMPTY)
        }
    }
}
