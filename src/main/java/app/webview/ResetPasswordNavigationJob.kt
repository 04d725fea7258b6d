/*
 * Watches the session manager's navigation flow for "keyRecovery" and drives the web view from it.
 * Idle shows the loader, Loaded moves to an error state and closes the view, and other states are
 * ignored.
 */
package app.webview

import app.navigate.WebLoadState
import com.rensatec.glomohybrid.webview.WebViewViewModel
import kotlinx.coroutines.flow.FlowCollector
import events.WebViewEvent
import events.WebViewState

class ResetPasswordNavigationJob(private val viewModel: WebViewViewModel) {
    suspend fun run() {
        val sessionProvider = viewModel.sessionManager
        sessionProvider.navigationFlow(
            "keyRecovery"
            ).collect(ResetPasswordCollector(viewModel))
    }

    class ResetPasswordCollector(private val viewModel: WebViewViewModel) :
        FlowCollector<WebLoadState> {
        override suspend fun emit(value: WebLoadState) {
            if (value is WebLoadState.Idle) {
                viewModel.uiState.value = WebViewState.Loading
            } else if(value is WebLoadState.Loaded) {
                // An Error with both fields null only hides the loader in ViewStateCollector,
                // leaving the title and message text unchanged.
                viewModel.uiState.value = WebViewState.Error(null, null)
                viewModel.sendEvent(WebViewEvent.Close)
            } 
        }
    }
}
