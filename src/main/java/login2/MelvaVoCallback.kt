/*
 * Reaction that navigates the login global view model to melvaVoGenerator; a null or other-typed
 * component throws.
 */
package login2

import channel.ChannelReactions
import login.viewmodel.LoginGlobalViewModel

internal class MelvaVoCallback<C, P> : ChannelReactions.Reaction<Any?, Any?> {
    override fun onReaction(
        component: Any?,
        payload: Any?,
    ) {
        (component!! as LoginGlobalViewModel).navigateTo("melvaVoGenerator")
    }
}
