/*
 * Answers a push-provisioning request by passing the request's pan, alias, brand and
 * activationData, together with the bridge's activity, to pushProvisioning on the IO dispatcher.
 * The Result2 then goes to the ResultSender on the main dispatcher. A failure is sent as a JSON
 * ErrorResponse. With no activity, ErrorDefault is sent and no coroutine starts.
 */
package googlepay.command

import app.plugin.ResultSender
import com.rensatec.plugin.google.pay.request.PushProvisioningRequest
import com.google.crypto.tink.shaded.protobuf.i1_2
import errors.ErrorCode2
import web.handler.BaseWebHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import googlepay.response.ErrorResponse
import result.Result2
import pay.validation.PushProvisioningValidator

internal class PushProvisioningCommand : BaseWebHandler<PushProvisioningRequest>(PushProvisioningRequest::class.java, PushProvisioningValidator) {

    /**
     * MainScope runs launched coroutines on the main dispatcher, so the outer launch starts on
     * Main and only the withContext block moves to IO.
     */
    val scope = MainScope()

    override fun dispatch(data: PushProvisioningRequest, commandCallback: ResultSender) {
        val requestObject = data

        val activityResult = bridge.activityProvider

        // The comparison with true treats a null provider the same as an empty one.
        if (activityResult?.isPresent == true) {
            val activity = activityResult.get()
            scope.launch {
                withContext(Dispatchers.IO) {

                    val result = i1_2.f.pushProvisioning(
                        requestObject.pan,
                        requestObject.alias,
                        requestObject.brand,
                        requestObject.activationData,
                        activity
                    )

                    when (result) {
                        is Result2.Success -> {
                            withContext(Dispatchers.Main) {
                                // A success goes through success with the bare value, whereas the
                                // get-push-data command calls sendResult with code 0.
                                commandCallback.success(result.value)
                            }
                        }

                        is Result2.Failure -> {
                            withContext(Dispatchers.Main) {
                                commandCallback.error(gson.toJson(ErrorResponse(result.exception.message)))
                            }
                        }
                    }
                }
            }
        } else {
            commandCallback.error(ErrorCode2.ErrorDefault)
        }
    }
}
