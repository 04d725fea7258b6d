/*
 * Holds the optional update manager and the navigation router used for in-app updates, and runs
 * its coroutines on a MainScope.
 */
package landing.router

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import updater.UpdateManager

class LandingInAppUpdatesRouter(
    val updateManager: UpdateManager?,
    val navigationRouter: LandingNavigationRouter
) : CoroutineScope {


    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
