package lambdas

import channel.ChannelReactions
import com.rensatec.glomohybrid.login.presentation.view.LoginIntent
import login.viewmodel.LoginGlobalViewModel

/**
 * The login page's merged reaction steps on the login view model that pass it an intent: 7 the
 * biometric error screen's positive button, the form for the password shows again; 8 a screen
 * intent that came on the main channel.
 */
class ReactionCallbacks(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        val viewModel = c as LoginGlobalViewModel
        when (kind) {
            7 -> viewModel.processIntent(LoginIntent.Reload)
            else -> viewModel.processIntent(p as LoginIntent)
        }
    }
}
