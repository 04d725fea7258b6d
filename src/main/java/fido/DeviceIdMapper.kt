/*
 * Maps a consumer request to a single-entry map holding its internal device id under "deviceId".
 */
package fido

import fido.request.ConsumerRequest
import utils.Mapper

class DeviceIdMapper : Mapper<ConsumerRequest, Map<String, String>> {
    override fun map(input: ConsumerRequest): Map<String, String> {
        val internalDeviceId = input.payload.fidoAttributes.internalDeviceId
        return mapOf("deviceId" to internalDeviceId)
    }
}
