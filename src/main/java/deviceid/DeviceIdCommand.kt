package deviceid

import app.plugin.ResultSender
import app.result4.getOrNull
import com.rensatec.ethermobilesdk.plugin.devicemanager.params.DeviceIdParam
import device.request.DeviceIdRequest
import di.launchAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import validation2.MalformedParamsFilter
import web.handler.BaseWebHandler
import errors.DeviceIdErrorCode

/**
 * DeviceIdCommand command
 *
 */
class DeviceIdCommand : BaseWebHandler<DeviceIdParam>(
    DeviceIdParam::class.java, // Generic type tag
    MalformedParamsFilter()
), CoroutineScope {

    /**
     * Every launch of this command runs on MainScope, whose dispatcher is the main thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Requests the device id of the given user and sends it back through the callback.
     *
     * @param params - Parameters received for the dispatch
     * @param callback - Callback for OK/ERROR dispatch
     */
    override fun dispatch(params: DeviceIdParam, callback: ResultSender) {
        // The request runs through launchAction on the main scope; the userId is asserted
        // non-null, so a missing userId throws inside the launched block.
        launch { mApplication.launchAction({
            val client = this
            val userId = params.userId!!

            val deviceIdRequest = DeviceIdRequest(userId = userId)

            // A null outer result means the whole request failed; a present result with a null id
            // is reported as a distinct local error code.
            client.getDeviceId(deviceIdRequest).getOrNull()?.let {
                val id = it.id.getOrNull()
                if (id != null) {
                    val response = JSONObject()
                    response.put("deviceId", id)
                    // Zero is the success code sent with a JSON object holding only the deviceId
                    // key.
                    callback.sendResult(0, response)
                } else {
                    callback.error(DeviceIdErrorCode.ErrorRetrievingLocalResponseDeviceId)
                }
            } ?: callback.error(DeviceIdErrorCode.ErrorRetrievingGlobalResponseDeviceId)
        }, callback) }
    }

}
