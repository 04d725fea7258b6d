/*
 * Parses an authentication response with a parser chosen by service type; the when handles only
 * AsoServiceType and builds a new AuthResponseParser on each call.
 */
package fido.response

import app.request.AuthenticationResponse
import app.request.ServiceType
import fido.json.AuthResponseParser
import utils.Mapper

class ServiceResponseMapper(private val serviceType: ServiceType) :  Mapper<String, AuthenticationResponse> {

    override fun map(input: String): AuthenticationResponse {
        return serviceType.let { type ->
            when (type) {
                is ServiceType.AsoServiceType -> AuthResponseParser().map(input)
            }
        }
    }

}
