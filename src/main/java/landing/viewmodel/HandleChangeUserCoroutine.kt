/*
 * Reports a user change to analytics, with the current login data and segment.
 */
package landing.viewmodel

import tu.LandingViewModel

internal suspend fun LandingViewModel.handleChangeUser() {
    analyticsHandler.trackChangeUser(
        user = currentLoginData(),
        segment = landingState.segment,
    )
}
