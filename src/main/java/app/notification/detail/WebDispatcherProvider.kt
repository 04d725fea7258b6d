/*
 * Looks up "web-dispatcher" in the view model's scope; the cast throws if the result is not a
 * WebChannel.
 */
package app.notification.detail

import app.webchannel.WebChannel

class WebDispatcherProvider(
    private val viewModel: NotificationViewModel
) {
    fun provide(): WebChannel =
        viewModel.scope.resolve("web-dispatcher") as WebChannel
}
