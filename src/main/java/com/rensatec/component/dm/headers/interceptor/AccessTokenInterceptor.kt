/*
 * Builds a token interceptor for each configured security entry, adds each one to the network
 * client and forwards their token changes as ACCESS_TOKEN_CHANGE dispatches. The endpointsSecurity
 * parameter must arrive before onConfigured, which reads the lateinit list. handlersById keeps
 * each interceptor by id for clearToken.
 */
package com.rensatec.component.dm.headers.interceptor

import action.ActionKey
import component.BaseComponent
import network2.NetworkClient

class AccessTokenInterceptor(private val networkWorker: NetworkClient) : BaseComponent() {

    companion object {
        val ACCESS_TOKEN_CHANGE = ActionKey<AccessToken>("access-token-change")
    }

    override val id = "component-dm-headers-interceptor"

    lateinit var endpointsSecurityMaps: List<Map<String, Any?>>

    private val handlersById = mutableMapOf<String, TokenInterceptor>()

    init {
        registerParameter<List<Map<String, Any?>>>({ endpointsSecurityMaps = it }, "endpointsSecurity")
    }

    override fun onConfigured() {
        endpointsSecurityMaps.forEach {
            val endpointsSecurity = EndpointsSecurity(it)
            // Entries with no id are skipped. A repeated id overwrites the earlier handler, which
            // is then never added to the client.
            endpointsSecurity.id?.let { id ->
                handlersById[id] = when (endpointsSecurity.type) {
                    AccessToken.TYPE_JWT -> JwtTokenInterceptor(::onAccessTokenChangeListener, endpointsSecurity)
                    else -> TokenSecurityInterceptor(::onAccessTokenChangeListener, endpointsSecurity)
                }
            }
        }

        handlersById.values.forEach(networkWorker::addInterceptor)
    }

    private fun onAccessTokenChangeListener(accessToken: AccessToken) {
        dispatch(ACCESS_TOKEN_CHANGE, accessToken)
    }

    fun clearToken(idToken: String) {
        // An unknown id does nothing.
        handlersById[idToken]?.dispatchToken("", idToken)
    }
}
