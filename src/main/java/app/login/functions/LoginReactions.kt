package app.login.functions

import app.biometric.AuthResult
import app.biometric.BiometricState
import app.reaction.Reaction
import channel.ChannelReactions
import com.rensatec.glomohybrid.login.presentation.view.LoginIntent
import analytics2.AnalyticsTracker
import cookies.AnalyticsEvent
import login.viewmodel.LoginGlobalViewModel

/**
 * The biometric login's steps and conditions (LoginReactionBinder): as steps, 1 the analytics
 * component records the biometric login error, 2 the view model goes on with the signed-in
 * result, 3 the user changed and the view model forgets the remembered one; as conditions,
 * 3 a fatal error, 4 a signed-in result, 5 biometrics not enrolled.
 */
class LoginReactions(val kind: Int) : ChannelReactions.Handler<Any?, Any?>, Reaction.Filter {
    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            1 -> (c as AnalyticsTracker).track(AnalyticsEvent.LOGIN_BIOMETRIC_ERROR)
            2 -> (c as LoginGlobalViewModel).onAuthenticationSuccess(p as AuthResult.Success)
            else -> (c as LoginGlobalViewModel).processIntent(LoginIntent.ForgetUser)
        }
    }

    override fun test(data: Any?): Boolean = when (kind) {
        3 -> data is BiometricState.Fatal
        4 -> data is AuthResult.Success
        else -> data is BiometricState.NotEnrolled
    }
}
