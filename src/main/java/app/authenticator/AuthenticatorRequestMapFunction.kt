/*
 * Turns a Mapper from DeleteRequest to an untyped map into a function value that hands each
 * request to the mapper.
 */
package app.authenticator

import fido.request.DeleteRequest
import utils.Mapper

class AuthenticatorRequestMapFunction(private val mapper: Mapper<DeleteRequest, Map<*, *>>) :
    (DeleteRequest) -> Map<*, *> {
    override fun invoke(request: DeleteRequest): Map<*, *> {
        return mapper.map(request)
    }
}
