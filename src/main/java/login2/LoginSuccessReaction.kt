package login2

import channel.ChannelReactions
import logging.Logger
import auth.model.LoginResponse
import login.viewmodel.LoginGlobalViewModel as BaseLoginViewModel

/**
 * Logs the success, then hands the login response to the view model, which reads it (a temporal
 * password goes on to its change) before the login's success.
 */
class LoginSuccessReaction : ChannelReactions.Reaction<BaseLoginViewModel, LoginResponse> {
    override fun onReaction(component: BaseLoginViewModel, data: LoginResponse) {
        Logger.debug("TAG[LoginReaction] onLoginDataManagerSuccessReaction")
        component.handleNavigationResult(data)
    }
}
