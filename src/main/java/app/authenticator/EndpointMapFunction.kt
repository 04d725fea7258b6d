/*
 * Turns a Mapper from a String to an AuthenticationResponse into a function value that hands each
 * string to the mapper.
 */
package app.authenticator

import app.request.AuthenticationResponse
import utils.Mapper

class EndpointMapFunction(private val mapper: Mapper<String, AuthenticationResponse>) :
    (String) -> AuthenticationResponse {
    override fun invoke(p1: String): AuthenticationResponse {
        return mapper.map(p1)
    }
}
