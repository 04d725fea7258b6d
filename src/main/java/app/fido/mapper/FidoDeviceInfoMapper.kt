/*
 * Maps one device JSON object to a FidoDeviceInfo by reading six string fields in constructor
 * order, and any absent key fails with an exception.
 */
package app.fido.mapper

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDeviceInfo
import com.google.gson.JsonObject
import utils.Mapper

internal class FidoDeviceInfoMapper: Mapper<JsonObject, FidoDeviceInfo> {

    override fun map(input: JsonObject): FidoDeviceInfo {
        return FidoDeviceInfo(
            input["info"].asString,
            input["internalDeviceId"].asString,
            input["manufacturer"].asString,
            input["model"].asString,
            input[""].asString,
            input["deviceType"].asString
        )
    }
}
