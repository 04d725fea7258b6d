/*
 * Stores each section list from the actions handler as the home sections and rebuilds the landing
 * state from it.
 */
package landing.viewmodel

import tu.LandingViewModel

internal suspend fun LandingViewModel.configureCollectorsList() {
    actionsHandler.sectionsFlow.collect { cardsChanged ->
        homeSections = cardsChanged
        updateState(landingState, cardsChanged, false)
    }
}
