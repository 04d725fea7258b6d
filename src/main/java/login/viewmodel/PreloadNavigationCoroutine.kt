package login.viewmodel

import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import loader.LoaderState
import kotlinx.coroutines.flow.filterIsInstance

internal class PreloadNavigationCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val navigationProvider: NavigationFlowSource,
) {
    suspend fun run() {

        // The stored params and route are read once when the flow starts; getNextRoute may clear
        // the stored page as a side effect.
        navigationProvider.navigationFlow(
            route = viewModel.getNextRoute(),
            args = viewModel.getStoredParams(),
        )
            /*
             * Only a loaded web state moves the loading state to the next step.
             */
            .filterIsInstance<WebLoadState.Loaded>()
            .collect {
                // Every loaded state moves the loading state forward, so repeated loads advance it
                // repeatedly.
                viewModel.sendLoginLoaderState(LoaderState.NEXT)
            }
    }
}
