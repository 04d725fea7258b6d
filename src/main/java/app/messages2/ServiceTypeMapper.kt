/*
 * Turns a multi-step request into a request map; for AsoServiceType, a new AuthRequestBuilder does
 * the mapping on each call.
 */
package app.messages2

import app.request.ServiceType
import fido.json.AuthRequestBuilder
import fido.request.MultiStepRequest
import utils.Mapper

class ServiceTypeMapper(private val serviceType: ServiceType) :
    Mapper<MultiStepRequest, Map<String, Any?>> {
    override fun map(input: MultiStepRequest): Map<String, Any?> {
        with(serviceType) {
            return when (this) {
                is ServiceType.AsoServiceType -> AuthRequestBuilder().map(input)
            }
        }
    }
}
