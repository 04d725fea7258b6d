/*
 * Builds a FidoDeviceInfo from the "info" and "id" string fields of a JSON object; either key
 * missing fails.
 */
package fido

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDeviceInfo
import com.google.gson.JsonObject
import utils.Mapper

class FidoDeviceInfoParser : Mapper<JsonObject, FidoDeviceInfo> {
    override fun map(input: JsonObject): FidoDeviceInfo {
        val info = input.get("info").asString
        val id = input.get("id").asString
        return FidoDeviceInfo(info, id)
    }
}
