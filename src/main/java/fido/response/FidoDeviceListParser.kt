/*
 * Parses a JSON response into FIDO devices and leaves it to subclasses to find the device array.
 * Each element's device object is mapped to device info, whose id and name also build an AppInfo.
 * Its authenticators array is mapped entry by entry. A null array from extractDevices gives an
 * empty list.
 */
package fido.response

import com.rensatec.sl.ar.android.secsdk.fido.model.AppInfo
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDeviceInfo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import utils.Mapper

abstract class FidoDeviceListParser(private val deviceInfoMapper: Mapper<JsonObject, FidoDeviceInfo>,
                                    private val authenticatorMapper: Mapper<JsonObject, FidoAuthenticator>) : Mapper<String, List<FidoDevice>> {


    override fun map(input: String): List<FidoDevice> {
        return ArrayList<FidoDevice>().apply {
            val dataObject = Gson().fromJson(input, JsonObject::class.java)
            val authData = extractDevices(dataObject)
                    ?.map{ it.asJsonObject }
                    ?.map { authObject ->
                        val info = deviceInfoMapper.map(authObject.getAsJsonObject("device"))
                        val appInfo = AppInfo(info.id, info.name)
                        // Any exception while reading or mapping authenticators, including a
                        // missing array, is swallowed and gives that device an empty list;
                        // failures in the device info step are not caught.
                        val authenticators = runCatching {
                            authObject.getAsJsonArray("authenticators")
                                .map { it.asJsonObject }
                                .map { authenticatorMapper.map(it) }
                        }.getOrNull().orEmpty()
                        FidoDevice(info, appInfo, authenticators)
                    }
            authData?.let { addAll(it) }
        }
    }

    abstract fun extractDevices(dataObject: JsonObject): JsonArray?
}
