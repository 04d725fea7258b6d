/*
 * Wraps a failed HTTP response in a ConnectionException whose message starts with the given
 * operation name, e.g. "delete" gives "delete request error".
 */
package app.authenticator

import com.rensatec.network.exceptions.ConnectionException
import http.HttpResponse

class RequestErrorFactory(private val operation: String) : (HttpResponse) -> ConnectionException {
    override fun invoke(response: HttpResponse): ConnectionException =
        ConnectionException("$operation request error", response)
}
