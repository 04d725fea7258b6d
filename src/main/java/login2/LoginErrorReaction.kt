/*
 * Passes the login exception carried by the event to the global login view model's onLoginError.
 */
package login2

import channel.ChannelReactions
import login.viewmodel.LoginGlobalViewModel as BaseLoginViewModel

import com.rensatec.component.dm.login.datamanager.model.LoginException

class LoginErrorReaction : ChannelReactions.Reaction<BaseLoginViewModel, LoginException> {
    override fun onReaction(component: BaseLoginViewModel, data: LoginException) {
        component.onLoginError(data)
    }
}
