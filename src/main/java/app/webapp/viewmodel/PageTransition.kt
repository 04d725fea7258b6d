/*
 * A named route with a screen animation; its two nested subclasses let LandingSession choose
 * between a cells flow and the native landing screen.
 */
package app.webapp.viewmodel

import com.rensatec.glomohybrid.base.PageTransition as ScreenAnimation

 abstract class PageTransition(
    val name: String,
    val target: ScreenAnimation
) {

    class CellsRoute(name: String, target: ScreenAnimation) : PageTransition(name, target)
    class NativeRoute(name: String, target: ScreenAnimation) : PageTransition(name, target)
}
