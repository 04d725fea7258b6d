/*
 * Asks the global login view model to navigate to the atmLocator route, ignoring event data.
 */
package login2

import channel.ChannelReactions
import login.viewmodel.LoginGlobalViewModel as BaseLoginViewModel

class ResetAtmLocatorReaction : ChannelReactions.Reaction<BaseLoginViewModel, Any?> {
    override fun onReaction(component: BaseLoginViewModel, data: Any?) {
        component.navigateTo("atmLocator")
    }
}
