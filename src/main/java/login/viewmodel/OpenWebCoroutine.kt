/*
 * Opens a web page by collecting the navigation flow for the given url and params. Each load state
 * goes to a collector that drives the loading flag and, once the page has loaded, posts a one-shot
 * navigation event carrying the page transition.
 */
package login.viewmodel

import app.landing.viewmodel.Route
import app.navigate.WebLoadState
import com.rensatec.glomohybrid.base.PageTransition
import event.ConsumableEvent
import kotlinx.coroutines.flow.FlowCollector

class OpenWebCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val url: String,
    private val params: Any?,
    private val webCallback: PageTransition,
) {
    suspend fun run() {
        viewModel.navigationFlowSource
            .navigationFlow(url, args = params)
            .collect(WebEventCollector(viewModel, webCallback))
    }

    internal class WebEventCollector(
        private val viewModel: LoginGlobalViewModel,
        private val webCallback: PageTransition,
    ) : FlowCollector<WebLoadState> {
        override suspend fun emit(value: WebLoadState) {
            // Idle shows loading; any state other than Idle and Loaded is ignored.
            when (value) {
                is WebLoadState.Idle -> viewModel.loading.value = true
                is WebLoadState.Loaded -> {
                    viewModel.loading.value = false
                    viewModel.navigateWithNotificationId.value = ConsumableEvent(Route("ixlenia", webCallback))
                }
                else -> {}
            }
        }
    }
}
