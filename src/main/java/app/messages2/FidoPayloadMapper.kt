/*
 * Builds a request payload from a consumer request by putting originAppId, policy and message from
 * the request into a map and then appending the entries of a device mapper chosen by service
 * version. VersionOne uses DeviceIdMapper and VersionTwo uses FidoDeviceParamsMapper. Because plus
 * lets the right-hand map win, a device entry with the same key replaces the base entry.
 */
package app.messages2

import app.fido.mapper.FidoDeviceParamsMapper
import app.request.ServiceVersion
import fido.DeviceIdMapper
import fido.request.ConsumerRequest
import utils.Mapper

class FidoPayloadMapper(private val version: ServiceVersion) :
    Mapper<ConsumerRequest, Map<String, Any>> {
    override fun map(input: ConsumerRequest): Map<String, Any> {
        with(input) {
            val deviceMapper = getDeviceMapper(version)
            return mapOf(
                "originAppId" to consumerId,
                "policy" to payload.fidoSession.policy,
                "message" to payload.message
            ).plus(deviceMapper.map(this))
        }
    }

    private fun getDeviceMapper(version: ServiceVersion): Mapper<ConsumerRequest, Map<String, Any>> {
        with(version) {
            return when (this) {
                ServiceVersion.VersionOne -> DeviceIdMapper()
                ServiceVersion.VersionTwo -> FidoDeviceParamsMapper()
            }
        }
    }
}
