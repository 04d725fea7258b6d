/*
 * Collects the shared boolean flow, storing each value as the view model's navigation mode and
 * then replaying any pending deep link.
 */
package app.notification.detail

import app.channels.SharedFlows
import kotlinx.coroutines.flow.FlowCollector

class ObserversSetup(
    private val viewModel: NotificationDetailViewModel
) {
    suspend fun setUp() {
        SharedFlows.booleanStateFlow.value
            .collect(DeepLinkFlagCollector(viewModel))
    }

    private class DeepLinkFlagCollector(
        private val viewModel: NotificationDetailViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            viewModel.useNewNavigation = value

            val deepLink = viewModel.deepLinkHolder.value?.deepLink
            if (deepLink != null) {
                // The holder is cleared before navigating so the same deep link is not replayed on
                // the next emission.
                viewModel.deepLinkHolder.value?.deepLink = null
                viewModel.navigateTo(deepLink)
            }
        }
    }
}
