package app.webapp.viewmodel

import app.navigate.WebLoadState
import com.rensatec.glomohybrid.base.PageTransition as ScreenAnimation
import kotlinx.coroutines.flow.FlowCollector

class CellsRouteCollector(
    private val router: LandingSession,
    private val handler: ScreenAnimation,
    private val params: Map<String, Any>
) : FlowCollector<WebLoadState> {

    override suspend fun emit(value: WebLoadState) = handleEvent(value)

    // Forwards every load state and opens the cells web app once loading has finished
    private suspend fun handleEvent(event: WebLoadState) {
        // Forwarded before launching, so listeners see Loaded ahead of the screen change.
        router.navigationEvents.emit(event)

        if (event is WebLoadState.Loaded) {
            // The route name is fixed here, whatever route started the flow.
            router.launchWebApp("ixlenia", handler, params)
        }
    }
}
