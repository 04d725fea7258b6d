package devicemanager.request

import app.security.model.DeviceManagerData
import app.storage2.StorageTarget
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody

internal class DeviceUploadRequest(
    private val source: DeviceUploadSource,
    private val payload: DeviceManagerData,
) : Function1<MutableNetworkRequest, Unit> {

    override fun invoke(mutableRequest: MutableNetworkRequest) {
        // A missing remembered document becomes an empty string before it is formatted into the
        // URL.
        val userDocument = source.rememberedUserDataSource.storage.getString(
            key = "remembered_user_document",
            target = StorageTarget.Local
        ) ?: ""
        // Base URL and path format come from the config, which the app makes with neither: the
        // null format throws here, so no request is built.
        val config = source.deviceManagerRequestConfig
        mutableRequest.url = config.urlHost + java.lang.String.format(config.urlPath, userDocument)
        config.headers?.let { mutableRequest.headers = it }
        config.method?.let { mutableRequest.method = it }
        // Gson serialises the whole payload, and the body is sent as UTF-8 bytes of that JSON.
        val body = source.gson.toJson(payload).toString()
        mutableRequest.body = RequestBody.ByteArrayBody(
            content = body.toByteArray(),
            contentType = "application/json"
        )
    }

}
