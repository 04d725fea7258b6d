/*
 * Opens the app update flow for the package named in the update action.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing2.LandingInAppUpdate
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import landing.AvailabilityState

internal suspend fun LandingViewModel.handleAppUpdate(event: LandingAction.UpdateApp) {
    val params = LandingInAppUpdate(packageId = event.packageId, null)
    val appAccess = this.appAccess as? AvailabilityState.NotAvailableForUpdate
    // Any access state other than NotAvailableForUpdate casts to null and requests an immediate
    // update.
    val isImmediateUpdate =
        appAccess?.isImmediateUpdateAvailable ?: true
    accessesHandler.openAppUpdates(params, isImmediateUpdate)
}
