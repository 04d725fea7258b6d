/*
 * Listens to the navigator's default navigation flow for the notification manager and maps its web
 * load states onto the detail view model. handle suspends inside collect, so it keeps running
 * until the flow completes or the calling coroutine is cancelled. Every emission goes to one
 * collector instance that holds the view model.
 */
package app.notification.detail

import event.ConsumableEvent
import app.navigate.WebLoadState
import notification.nocommercial.ViewState
import app.landing.viewmodel.Route
import com.rensatec.glomohybrid.base.PageTransition
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateHandler(
    private val viewModel: NotificationDetailViewModel
) {
    suspend fun handle() {
        // navigator.value is read once at the start, so a navigator replaced later is not picked
        // up by this collection.
        viewModel.navigator.value.navigationFlowDefaults("notificationManager")
            .collect(NavigationEventCollector(viewModel))
    }

    private class NavigationEventCollector(
        private val viewModel: NotificationDetailViewModel
    ) : FlowCollector<WebLoadState> {

        /**
         * Loaded routes to the ixlenia page with no transition, Idle resets the view state, and
         * other states are ignored.
         */
        override suspend fun emit(value: WebLoadState) {
            when (value) {
                is WebLoadState.Loaded -> {
                    viewModel.navigationEvent.value = ConsumableEvent(
                        Route(
                            url = "ixlenia",
                            pageTransition = PageTransition.NoTransition
                        )
                    )
                }
                WebLoadState.Idle -> {
                    viewModel.viewState.value = ViewState.ViewStateIdle
                }
                else -> {}
            }
        }
    }
}
