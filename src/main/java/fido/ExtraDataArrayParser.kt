/*
 * A device-list parser whose devices sit in the array at data.extradata of the response.
 */
package fido

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDeviceInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fido.response.FidoDeviceListParser
import utils.Mapper

class ExtraDataArrayParser(
    deviceInfoMapper: Mapper<JsonObject, FidoDeviceInfo>,
    authenticatorMapper: Mapper<JsonObject, FidoAuthenticator>
) : FidoDeviceListParser(deviceInfoMapper, authenticatorMapper) {
    /**
     * Returns null when "data" or "extradata" is missing or JSON null; Gson's asJsonObject and
     * asJsonArray throw when either key is present with another JSON type.
     */
    override fun extractDevices(response: JsonObject): JsonArray? {
        return response.get("data")?.takeUnless { it.isJsonNull }?.asJsonObject
            ?.get("extradata")?.takeUnless { it.isJsonNull }?.asJsonArray
    }
}
