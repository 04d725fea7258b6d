package login2

import channel.ChannelReactions
import login.viewmodel.LoginViewModel

/**
 * Reloads customer data whenever the session channel emits, ignoring the payload.
 */
class CustomerLoadedReaction : ChannelReactions.Reaction<LoginViewModel, Any?> {
    override fun onReaction(component: LoginViewModel, data: Any?) {
        // Launches a coroutine in the view model scope
        component.getCustomer()
    }
}
