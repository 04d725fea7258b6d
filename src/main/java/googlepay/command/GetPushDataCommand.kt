/*
 * Answers a get-push-data request by calling getPushData with the request's truncated PAN and the
 * bridge's activity on the IO dispatcher, then passing the Result2 to the ResultSender on the main
 * dispatcher. Without an activity it reports ErrorDefault at once.
 */
package googlepay.command

import app.plugin.ResultSender
import com.rensatec.plugin.google.pay.request.GetPushDataRequest
import com.google.crypto.tink.shaded.protobuf.i1_2
import errors.ErrorCode2
import web.handler.BaseWebHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import googlepay.response.ErrorResponse
import result.Result2
import pay.validation.TruncatedPanValidator

internal class GetPushDataCommand : BaseWebHandler<GetPushDataRequest>(GetPushDataRequest::class.java, TruncatedPanValidator) {

    val scope = MainScope()

    override fun dispatch(data: GetPushDataRequest, commandCallback: ResultSender) {
        val requestObject = data
        val activityResult = bridge.activityProvider

        // The comparison with true sends a null provider and an empty one to the same else branch.
        if (activityResult?.isPresent == true) {
            val activity = activityResult.get()
            scope.launch {
                withContext(Dispatchers.IO) {
                    val result = i1_2.f.getPushData(requestObject.panTruncated, activity)

                    when (result) {
                        is Result2.Success -> {
                            // The call returns from IO to Main so that its outcome reaches the
                            // sender on the main thread.
                            withContext(Dispatchers.Main) {
                                commandCallback.sendResult(0, result.value)
                            }
                        }

                        is Result2.Failure -> {
                            withContext(Dispatchers.Main) {
                                // A failure keeps only its exception message, which is wrapped in
                                // ErrorResponse and serialized with gson.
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
