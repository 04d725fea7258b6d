package handlers

import channel.ChannelReactions
import login.viewmodel.LoginGlobalViewModel

/**
 * The login page's step 8 on the biometric error screen's answer: where the screen reported a
 * friendly fraud, the view model treats the user as blocked for fraud.
 */
class FraudHandlers(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        if (p == "friendly-fraud") {
            (c as LoginGlobalViewModel).onFraudBlockedUser(emptyMap())
        }
    }
}
