/*
 * Builds a ConnectionException for a failed delete call, naming the operation after the kind of
 * DeleteRequest given, and keeps the response on the exception.
 */
package app.authenticator

import com.rensatec.network.exceptions.ConnectionException
import fido.request.DeleteRequest
import http.HttpResponse

class DeleteAuthenticatorErrorFactory(private val service: AuthenticatorService, private val authenticator: DeleteRequest) :
    (HttpResponse) -> ConnectionException {
    override fun invoke(response: HttpResponse): ConnectionException {
        // This when is an expression with no else branch, so it compiles only while these three
        // cases cover every DeleteRequest; a new subtype needs its own name here.
        val operation = when (authenticator) {
            is DeleteRequest.DeleteAllAuthenticators -> "deleteAllAuthenticators"
            is DeleteRequest.DeleteOneAuthenticatorParams -> "deleteOneAuthenticator"
            is DeleteRequest.DeleteAllAuthenticatorsFromDevice -> "deleteAllAuthenticatorsFromDevice"
        }
        return ConnectionException("$operation request error", response)
    }

}
