/*
 * Inspects each HTTP response and, when the validator reports a security challenge, blocks the
 * calling thread until the challenge is resolved or cancelled. handleResponse filters by the regex
 * white list and by validator.hasSecurityType, then asks the validator whether a challenge is
 * needed. A non-empty-authentication challenge calls resolveChallenge and waits on the semaphore.
 * Before release() is called, the code that resolves the challenge sets either cancelled or
 * headers.
 */
package app.security.interceptor2

import app.response.Response
import app.security.interceptor.SecurityNeededCallback
import app.security2.SecurityType
import auth2.SecurityHandler
import security.tls.AkamaiSensorCallback
import com.rensatec.component.ic.security.model.SecurityRequestCancelException
import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponseImpl
import java.util.concurrent.Semaphore

class RequestSecurityInterceptor(
    val whiteList: List<String>,
    val validator: SecurityHandler?,
    listener: SecurityNeededCallback
) : AkamaiSensorCallback {
    val listener: (SecurityType) -> Unit = listener
    var cancelled = false
    /**
     * Starts with zero permits, so acquire() blocks until release() is called once per challenge.
     */
    val semaphore = Semaphore(0)

    var headers = emptyMap<String, String>()

    override fun prepareRequest(request: MutableNetworkRequest) {
    }

    override fun handleResponse(response: HttpResponseImpl) {
        val url = response.request.url
        val statusCode = response.code
        // A null validator yields false here, so no response is handled.
        val validSecurity = validator?.hasSecurityType(statusCode) == true
        // An empty white list lets every URL through
        if (whiteList.isNotEmpty() && whiteList.none { rex-> url.contains(Regex(rex)) }) return
        if (validSecurity) {
            val responseHeaders = response.headers.toMutableMap()
            val body = response.body.readText()
            val request = response.request
            val handlerResponse = Response(
                responseHeaders,
                statusCode,
                body ?: "",
                request
            )
            val securityNeeded = validator?.requiresChallenge(handlerResponse) == true
            val securityNeededEmpty = validator?.isAuthenticationEmpty(handlerResponse) == true
            if (securityNeeded) {
                when(securityNeededEmpty) {
                    // Empty authentication only notifies the listener; nothing blocks.
                    true -> listener(SecurityType.NoSecurity)
                    false -> {
                        validator?.resolveChallenge(handlerResponse, listener)
                        // Waits until the challenge has been resolved or cancelled
                        semaphore.acquire()
                        if (cancelled) {
                            // Reset before throwing, so the next challenge does not start out
                            // cancelled.
                            cancelled = false
                            throw SecurityRequestCancelException()
                        } else {
                            when {
                                // Headers set during resolution are preferred; otherwise
                                // authentication is applied with null arguments.
                                headers.isNotEmpty() -> validator?.addHeaders(headers, handlerResponse)
                                else -> validator?.applyAuthentication(null, null, handlerResponse)
                            }

                            response.headers = responseHeaders
                            response.consumed = true
                            response.request = request
                        }
                    }
                }
            }
        }
    }

}
