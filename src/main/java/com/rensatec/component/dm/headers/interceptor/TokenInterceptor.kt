/*
 * Base for token interceptors. dispatchToken stores the token at once for later requests and
 * delivers an AccessToken to the listener afterwards on the main thread.
 */
package com.rensatec.component.dm.headers.interceptor

import android.os.Handler
import android.os.Looper
import security.tls.AkamaiSensorCallback

abstract class TokenInterceptor(
    protected val id: String?,
    protected val tokenType: String,
    val listener: (AccessToken) -> Unit
) : AkamaiSensorCallback {

    var token: String? = null

    fun dispatchToken(token: String, host: String?) {

        this.token = token
        val accessToken = AccessToken(token, tokenType, host, id)

        Handler(Looper.getMainLooper()).post {
            listener(accessToken)
        }
    }
}
