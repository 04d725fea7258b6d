/*
 * Turns welcome navigation events into UI output on the main coroutine scope. OPEN_APP routes are
 * loaded through a lazily resolved NavigationFlowSource, and its load states are mapped to
 * ViewState on stateFlow. SIGN_ON and SIGN_OUT are passed straight through to eventFlow.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package welcome

import app.action2.KoinServiceHolder
import nx.WelcomeEvent
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import kotlin.coroutines.CoroutineContext

class WelcomeAccessesHandler(provider: KoinServiceHolder): CoroutineScope {

    sealed class ViewState {
        object Idle : ViewState()
        data class Loading(val navigation: WelcomeEvent.Navigation) : ViewState()
    }

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // Resolved from the provider's own scope when it has one, otherwise from the root scope
    private val serviceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        (if(provider is KoinScopeComponent)  provider.scope
        else provider.getKoin().scopeRegistry.rootScope).get<NavigationFlowSource>()
    }

    /**
     * Default rendezvous channel: each send waits for a receiver, and each event reaches only one
     * collector of eventFlow.
     */
    private val events = Channel<WelcomeEvent>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Has no replay or buffer, so states emitted while nothing is collecting are lost.
     */
    private val states = MutableSharedFlow<ViewState>()
    val stateFlow = states


    fun handleNavigation(event: WelcomeEvent.Navigation) {
        when (event.type) {
            WelcomeEvent.NavigationEventType.OPEN_APP -> {
                launch {
                    val url = event.route?.route ?: return@launch
                    // A null, empty or blank route such as "  " ends the coroutine without
                    // emitting anything.
                    if (url.isEmpty() || url.isBlank()) return@launch
                    serviceLazy.value.navigationFlow(url).collect {
                        // Idle becomes ViewState.Idle, and Loaded becomes ViewState.Loading
                        // carrying the original event. Each emit runs inside collect, so the
                        // source waits for it.
                        when (it) {
                            is WebLoadState.Idle -> states.emit(ViewState.Idle)
                            is WebLoadState.Loaded -> states.emit(ViewState.Loading(event))
                        }
                    }
                }
            }

            WelcomeEvent.NavigationEventType.SIGN_ON,
            WelcomeEvent.NavigationEventType.SIGN_OUT -> {
                launch { events.send(event) }
            }
        }
    }

}
