/*
 * A single shared instance that wraps any failed list response in a ConnectionException with the
 * fixed message "list authenticators request error".
 */
package app.authenticator

import com.rensatec.network.exceptions.ConnectionException
import http.HttpResponse

object ListAuthenticatorsErrorFactory : (HttpResponse) -> ConnectionException {
    override fun invoke(response: HttpResponse): ConnectionException =
        ConnectionException("list authenticators request error", response)
}
