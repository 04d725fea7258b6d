/*
 * Wires a token-request interceptor into the network client once its settings are injected. The
 * white list and header name arrive through inject callbacks. onConfigured builds a
 * TokenRequestInterceptor from them and registers it. The interceptor's two callbacks become
 * dispatched actions that other components can react to.
 */
package network.anonymous.token

import action.ActionKey
import component.BaseComponent
import network2.NetworkClient

internal class AnonymousTokenInterceptor(
    val networkWorker: NetworkClient
) : BaseComponent() {

    lateinit var whiteList: List<String>
    lateinit var headerName: String
    lateinit var tokenInterceptor: TokenRequestInterceptor

    init {
        inject({ value: List<String> -> whiteList = value }, "whiteList")
        inject({ value: String -> headerName = value }, "authHeaderName")
    }

    /**
     * This reads both lateinit fields, so both injections must have run first; reading either
     * field before it is set throws.
     */
    override fun onConfigured() {
        tokenInterceptor = TokenRequestInterceptor(
            InterceptorConfiguration(whiteList, headerName),
            ::requestAnonymousToken,
            ::clearAnonymousToken
        )
        networkWorker.addInterceptor(tokenInterceptor)
    }

    companion object {
        @JvmField
        internal val anonymousRequiredAction = ActionKey<Unit>("action-anonymous-required")
        @JvmField
        internal val anonymousClearAction = ActionKey<Unit>("action-anonymous-token-clear")
    }

    private fun requestAnonymousToken() {
        dispatch(anonymousRequiredAction, Unit)
    }

    private fun clearAnonymousToken() {
        dispatch(anonymousClearAction, Unit)
    }

    override val id: String
        get() = "component-dm-anonymous-interceptor"
}
