/*
 * Turns a Mapper from MultiStepRequest to an untyped map into a function value that hands each
 * request to the mapper.
 */
package app.authenticator

import fido.request.MultiStepRequest
import utils.Mapper

class AuthenticatorMapFunction(private val mapper: Mapper<MultiStepRequest, Map<*, *>>) :
    (MultiStepRequest) -> Map<*, *> {
    override fun invoke(p1: MultiStepRequest): Map<*, *> {
        return mapper.map(p1)
    }
}
