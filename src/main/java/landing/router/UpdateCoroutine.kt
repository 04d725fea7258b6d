/*
 * Starts an immediate in-app update and, when no update result comes back, sends the user to the
 * store page for the package instead.
 */
package landing.router

import androidx.appcompat.app.AppCompatActivity

import app.landing.viewmodel.Route

import app.update.UpdateType

import com.rensatec.glomohybrid.landing.presentation.LandingEffect

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation.LandingDestination

import kotlinx.coroutines.CoroutineScope

class UpdateCoroutine (
    private val scope: CoroutineScope,
    private val inAppUpdate: LandingEffect.InAppUpdate,
    private val updateRouter: LandingInAppUpdatesRouter,
    private val activity: AppCompatActivity
    ) {
    suspend fun update() {
        val isUpdated =  inAppUpdate.data.info?.let {
            updateRouter.updateManager?.startUpdate(UpdateType.IMMEDIATE, it)
        }

        // isUpdated is null at least when the update info or the update manager is null. Any
        // non-null result, even false, skips the store fallback.
        if (isUpdated == null) {
            updateRouter.navigationRouter.navigate(
                activity,
                LandingNavigation(
                    destination = LandingDestination.STORE,
                    route = Route(inAppUpdate.data.packageId)
                )
            )
        }
    }
}
