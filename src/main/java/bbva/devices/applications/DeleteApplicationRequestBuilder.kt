/*
 * Turns a request into a DELETE on the host plus the provider's path, with deviceId and
 * applicationId filled in from params.
 */
package bbva.devices.applications

import com.rensatec.network.model.request.MutableNetworkRequest

import http.HttpMethod

import notifications.UnrollNotificationsRequest

internal class DeleteApplicationRequestBuilder(
    private val params: UnrollNotificationsRequest, private val pathProvider: BaseDeviceApplicationPath
) : (MutableNetworkRequest) -> Unit {
    override fun invoke(request: MutableNetworkRequest) {
        // The host is joined without a separator, and both templates shown start with a slash.
        request.url =
            params.host + pathProvider.getPath().replace("deviceId", params.deviceId)
                .replace("applicationId",params.applicationId)
            request.method = HttpMethod.DELETE

    }

}
