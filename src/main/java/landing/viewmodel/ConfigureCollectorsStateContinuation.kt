/*
 * Mirrors the accesses handler's view state: Loading resets the screen to Idle, and Idle rebuilds
 * it from the stored home sections.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.landing.presentation.LandingState
import app.landing.handler.LandingAccessesHandler

internal suspend fun LandingViewModel.configureCollectorsState() {
    accessesHandler.state.collect { state ->
        if (state == LandingAccessesHandler.LandingViewState.Loading) {
            stateFlow.value = LandingState.Idle
        } else if (state == LandingAccessesHandler.LandingViewState.Idle) {
            // The third argument is true when an earlier Loading left the screen Idle.
            updateState(landingState, homeSections, stateFlow.value is LandingState.Idle)
        }
    }
}
