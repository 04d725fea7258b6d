package app.navigate

import actions.WebState
import app.listeners.ValueListener
import app.web.WebBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Signals that the native state must wait till the web has loaded this route.
 * If it's loaded, transition state to execute an action.
 */
internal class WebNavigateDispatcher(private val webController: WebBridge) :
    NavigationFlowSource, ValueListener {
    /**
     * Navigation flows are debounced by this long, so an emission must stand for 300 ms before it
     * reaches the collector.
     */
    private val timeoutMs: Long = 300
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Replay of 1 lets a flow built after the web turned READY still see that state at once.
     */
    private val stateFlow = MutableSharedFlow<WebState>(replay = 1)
    private val pageLoadedFlow = MutableSharedFlow<String>(replay = 1)
    internal val readyFlow = MutableSharedFlow<Unit>(replay = 1)

    /** The web bridge, which navigates the web content. */
    internal val navigator: WebBridge get() = webController

    /** The routes that the web content reports loaded. */
    internal val loadedRoutes: MutableSharedFlow<String> get() = pageLoadedFlow

    override fun onValueChanged(state: WebState) {
        // Emission runs on the background scope so the caller never suspends.
        scope.launch {
            stateFlow.emit(state)
        }
    }

    override fun navigationFlow(
        route: String, shouldUseWebBack: Boolean, action: Any?
    ): Flow<WebLoadState> {
        // Only the first READY state is taken; later state changes do not restart this navigation.
        return CombinedFlow(
            arrayOf(
                ReadyStateFlow(stateFlow).take(1),
                readyFlow.distinctUntilChanged()
            )
        ).onEach { pageLoadedFlow.resetReplayCache() }
            .onEach(NavigateSuspendAction(this, route, action))
            .flatMapConcat(NavigateTransformAction(shouldUseWebBack, this, route))
            .onStart(NavigateIdleEmitter())
            .debounce(timeoutMs)

    }

    /**
     * Each loaded route is emitted on the background scope; the latest route is replayed, so a route
     * loaded before the navigation collects is still seen.
     */
    override fun onMessage(route: String) {
        scope.launch {
            pageLoadedFlow.emit(route)
        }
    }
}
