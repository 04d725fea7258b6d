/*
 * Turns a Mapper from ConsumerRequest to an untyped map into a plain function value; invoke only
 * hands the request to the mapper.
 */
package app.authenticator

import fido.request.ConsumerRequest
import utils.Mapper

class AuthenticatorDetailMapFunction(private val mapper: Mapper<ConsumerRequest, Map<*, *>>) :
    (ConsumerRequest) -> Map<*, *> {
    override fun invoke(request: ConsumerRequest): Map<*, *> {
        return mapper.map(request)
    }
}
