package login2

import app.channel.ChannelCallbacks
import login.viewmodel.LoginViewModel

/**
 * Only checks that the component is a LoginViewModel; a null or other component throws.
 */
internal class ViewModelCallback<C, P> : ChannelCallbacks.Callback {
    override fun onReaction(
        component: Any?,
        payload: Any?,
    ) {
        component!! as LoginViewModel
    }
}
