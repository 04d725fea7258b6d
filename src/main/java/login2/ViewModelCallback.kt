/*
 * Reaction whose only effect is a type check: a null component, or one that is not a
 * LoginViewModel, throws.
 */
package login2

import channel.ChannelReactions
import login.viewmodel.LoginViewModel

internal class ViewModelCallback<C, P> : ChannelReactions.Reaction<Any?, Any?> {
    override fun onReaction(
        component: Any?,
        payload: Any?,
    ) {
        component!! as LoginViewModel
    }
}
