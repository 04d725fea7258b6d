/*
 * Forwards a suspending call straight to the view model's dynamic-link handling.
 */
package app.notification.detail

class DynamicLinkContinuation(
    private val viewModel: NotificationViewModel) {
    suspend fun handleDynamicLink() {
        viewModel.handleDynamicLinkInternal()
    }
}
