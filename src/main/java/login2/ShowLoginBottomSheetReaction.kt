/*
 * Shows the login loader by sending the SHOW loader state to the view model, ignoring event data.
 */
package login2

import loader.LoaderState
import channel.ChannelReactions
import login.viewmodel.LoginViewModel

class ShowLoginBottomSheetReaction : ChannelReactions.Reaction<LoginViewModel, Any?> {
    override fun onReaction(component: LoginViewModel, data: Any?) {
        component.sendLoginLoaderState(LoaderState.SHOW)
    }
}
