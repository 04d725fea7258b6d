/*
 * Bundles the remembered-user storage, request config and a Gson serializer that the device upload
 * request reads when building.
 */
package devicemanager.request

import app.security.model.DeviceManagerRequestConfig
import com.google.gson.Gson
import user.storage.RememberedUserDataSource

class DeviceUploadSource(
    val rememberedUserDataSource: RememberedUserDataSource,
    val deviceManagerRequestConfig: DeviceManagerRequestConfig,
) {

    val gson: Gson = Gson()

}
