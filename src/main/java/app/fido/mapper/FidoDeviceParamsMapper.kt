/*
 * Builds the device part of a request body: a "device" map holding the internal and external
 * device ids from the request's FIDO attributes.
 */
package app.fido.mapper

import fido.request.ConsumerRequest
import utils.Mapper

internal class FidoDeviceParamsMapper: Mapper<ConsumerRequest, Map<String, Map<String, String>>> {

    override fun map(input: ConsumerRequest): Map<String, Map<String, String>> {
        return mapOf("device" to mapOf(
            "internalDeviceId" to input.payload.fidoAttributes.internalDeviceId,
            "" to input.payload.fidoAttributes.externalDeviceId
        ))
    }
}
