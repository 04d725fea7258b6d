package app.landing.viewmodel

import app.settings.callback.ResultListener
import com.rensatec.glomohybrid.base.PageTransition

/**
 * What the menu asks of a screen's router: open a route, start one with its page transition,
 * open a route that needs the phone's mobile services, and dial a support number.
 */
interface Navigator {
    fun openRoute(route: String)

    fun startRoute(route: String, animation: PageTransition?)

    fun ensureServices(route: String, mobileServices: ResultListener)

    fun dial(route: String)
}
