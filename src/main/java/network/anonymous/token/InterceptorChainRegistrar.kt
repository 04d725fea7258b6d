/*
 * Binds four private reaction channels between components named by id strings. Each channel is
 * created on a source component, given the action it listens for, pointed at a target component
 * and given a reaction object. Anonymous-required goes from the anonymous interceptor to login.
 * Login's anonymous error and the headers interceptor's access token change go back to the
 * anonymous interceptor. Anonymous-clear goes to the headers interceptor.
 */
package network.anonymous.token

import androidx.camera.core.b0_2
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import com.rensatec.glomohybrid.landing.presentation.LandingViewModel
import app.delegate.ActionDispatcher
import app.delegate.ReactionFilter
import login4.LoginManager
import app.reaction.ReactionAction
import events2.ScreenEventHandler

/**
 * Registers the reaction channels between the anonymous token interceptor, the login component
 * and the headers interceptor.
 */
class InterceptorChainRegistrar(
    val baseReaction: LandingViewModel
): ReactionAction {
    override fun bind() {
        registerAnonymousRequired()
        registerAnonymousError()
        registerZeroTrustChange()
        registerAnonymousClear()
    }

    private fun registerAnonymousRequired() {
        // This id string repeats the one AnonymousTokenInterceptor.id returns, so renaming either
        // side means updating both.
        val channel = baseReaction.createPrivateChannel("component-dm-anonymous-interceptor")
        channel.setAction(AnonymousTokenInterceptor.anonymousRequiredAction)
        channel.target = "component-dm-login"
        channel.setReaction(b0_2(0))
    }

    private fun registerAnonymousError() {
        val channel = baseReaction.createPrivateChannel("component-dm-login")
        channel.setAction(LoginManager.anonymousLoginErrorEvent)
        channel.target = "component-dm-anonymous-interceptor"
        channel.setReaction(ActionDispatcher(0))
    }

    private fun registerZeroTrustChange() {
        // The access token change reaches the anonymous interceptor, while anonymous-clear below
        // travels the opposite way to the headers interceptor.
        val channel = baseReaction.createPrivateChannel("component-dm-headers-interceptor")
        channel.setAction(AccessTokenInterceptor.ACCESS_TOKEN_CHANGE)
        channel.target = "component-dm-anonymous-interceptor"
        channel.setReaction(ReactionFilter(0))
    }

    private fun registerAnonymousClear() {
        val channel = baseReaction.createPrivateChannel("component-dm-anonymous-interceptor")
        channel.setAction(AnonymousTokenInterceptor.anonymousClearAction)
        channel.target = "component-dm-headers-interceptor"
        channel.setReaction(ScreenEventHandler(1))
    }
}
