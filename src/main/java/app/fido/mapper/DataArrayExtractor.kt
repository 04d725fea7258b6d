/*
 * Parses a FIDO device list response whose devices sit under the top-level "data" key, reusing the
 * inherited parser with the mappers it is given.
 */
package app.fido.mapper

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDeviceInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fido.response.FidoDeviceListParser
import utils.Mapper

internal class DataArrayExtractor(
    deviceInfoMapper: Mapper<JsonObject, FidoDeviceInfo>,
    authenticatorMapper: Mapper<JsonObject, FidoAuthenticator>
) : FidoDeviceListParser(deviceInfoMapper, authenticatorMapper) {

    /**
     * An absent or JSON-null "data" yields null, while a value that is not an array makes Gson
     * throw.
     */
    override fun extractDevices(response: JsonObject): JsonArray? =
        response["data"]?.takeUnless { it.isJsonNull }?.asJsonArray

}
