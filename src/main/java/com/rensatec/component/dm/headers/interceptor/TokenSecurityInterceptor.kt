/*
 * Moves a token through the "tsec" header: allowed responses supply a new one, which is dispatched
 * with their host, and allowed requests get the stored token attached.
 */
package com.rensatec.component.dm.headers.interceptor

import android.net.Uri

import com.rensatec.network.model.request.MutableNetworkRequest

import http.HttpResponseImpl

class TokenSecurityInterceptor(
  listener: (AccessToken) -> Unit,
  private val security: EndpointsSecurity
) : TokenInterceptor(security.id, "tsec", listener) {

  override fun handleResponse(response: HttpResponseImpl) {
    val urlString = response.url
    val url = Uri.parse(urlString)
    if (security.isAllowedUpdateToken(url)) {
      // A missing or empty header value ends handling early, so nothing is dispatched for that
      // response.
      val token = (findHeader("tsec", response.headers) as String?)?.takeIf { it.isNotEmpty() } ?: return
      dispatchToken(token, Uri.parse(urlString).host)
    }
  }

  override fun prepareRequest(request: MutableNetworkRequest) {
    val url = Uri.parse(request.url)
    if (security.isAllowedSetupToken(url)) {
      token?.let {
        request.headers += "tsec" to it
      }
    }
  }
}
