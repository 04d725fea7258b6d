/*
 * Looks up the status of the card whose PAN is in the request, but only when the bridge's activity
 * provider holds an activity. The handler is built with CardPanValidator for its request type.
 * dispatch reads the activity on the calling thread and calls getCardStatus on the IO dispatcher.
 * It then sends the success value with code 0, or a JSON ErrorResponse, from the main dispatcher.
 */
package googlepay.command

import app.plugin.ResultSender
import result.Result2
import com.rensatec.plugin.google.pay.request.GetCardStatusRequest
import com.google.crypto.tink.shaded.protobuf.i1_2
import googlepay.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.validation.CardPanValidator
import errors.ErrorCode2
import web.handler.BaseWebHandler

internal class GetCardStatusCommand : BaseWebHandler<GetCardStatusRequest>(GetCardStatusRequest::class.java, CardPanValidator) {

    val sc = MainScope()

    override fun dispatch(data: GetCardStatusRequest, callback: ResultSender) {
        val activityHolder = bridge.activityProvider
        // A null provider and an empty holder both fail this check, because null == true is false.
        // Either way the caller gets ErrorCode2.ErrorDefault at once and no coroutine is launched.
        if (activityHolder?.isPresent == true) {
            val activity = activityHolder.get()
            sc.launch {
                withContext(Dispatchers.IO) {
                    when (val response = i1_2.f.getCardStatus(data.pan, activity)) {
                        is Result2.Success -> {
                            withContext(Dispatchers.Main) {
                                callback.sendResult(0, response.value);
                            }
                        }
                        is Result2.Failure -> {
                            withContext(Dispatchers.Main) {
                                callback.error(gson.toJson(ErrorResponse(response.exception.message)))
                            }
                        }
                    }
                }
            }
        } else callback.error(ErrorCode2.ErrorDefault)
    }
}
