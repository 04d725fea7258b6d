/*
 * Switches the user in order: it clears the pending user and hands the request a copy of the
 * current login data. It then applies the change, reloads the profile and reports a switch-user
 * event.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import landing.LandingHost

class ChangeUserCoroutine(
    private val viewModel: LandingViewModel,
    private val changeUserRequest: LandingHost,
) {
    suspend operator fun invoke() {
        val loginData = viewModel.currentLoginData()
        viewModel.pendingUser = null
        changeUserRequest.userProfile = loginData.copy()
        viewModel.changeUser(changeUserRequest)
        viewModel.reduce(LandingAction.LoadProfile)
        viewModel.clickEventDispatcher.client?.connect("global_switch_user")
    }
}
