package login2

import app.channel.ChannelCallbacks
import login.viewmodel.LoginGlobalViewModel

internal class MelvaVoCallback<C, P> : ChannelCallbacks.Callback {
    override fun onReaction(
        component: Any?,
        payload: Any?,
    ) {
        (component!! as LoginGlobalViewModel).startFlow("melvaVoGenerator")
    }
}
