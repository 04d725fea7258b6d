/*
 * Turns a login request into the LoginButtonTapped intent on the view model; the credentials
 * carried by the event are not used here.
 */
package login2

import channel.ChannelReactions
import app.login.model.LoginCredentials
import login.viewmodel.LoginViewModel
import com.rensatec.glomohybrid.login.presentation.view.LoginIntent

class LoginStartReaction : ChannelReactions.Reaction<LoginViewModel, LoginCredentials?> {
    override fun onReaction(component: LoginViewModel, data: LoginCredentials?) {
        component.processIntent(LoginIntent.LoginButtonTapped)
    }
}
