package login2

import channel.ChannelReactions
import login.viewmodel.LoginViewModel

/**
 * Triggers a background refresh; the event payload is not used.
 */
class LaunchDefaultCoroutineReaction : ChannelReactions.Reaction<LoginViewModel, Any?> {
    override fun onReaction(component: LoginViewModel, data: Any?) {
        // Launches a coroutine in the view model scope on the default dispatcher
        component.getCustomer()
    }
}
