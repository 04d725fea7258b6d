/*
 * Fetches the cards pending verification without blocking the main thread and reports the outcome
 * to a ResultSender. dispatch launches a coroutine in the MainScope held by sc. It runs
 * cardsPendingVerification on the IO dispatcher. It then switches back to the main dispatcher to
 * send either the success value with code 0 or an ErrorResponse serialized to JSON.
 */
package googlepay.command

import app.plugin.ResultSender
import result.Result2
import com.google.crypto.tink.shaded.protobuf.i1_2
import googlepay.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import web.handler.BaseWebHandler

class CardsPendingVerificationCommand : BaseWebHandler<Void>(Void::class.java, 0) {

    val sc = MainScope()

    override fun dispatch(data: Void?, callback: ResultSender) {
        sc.launch {
            withContext(Dispatchers.IO) {
                when (val response = i1_2.f.cardsPendingVerification()) {
                    is Result2.Success -> {
                        withContext(Dispatchers.Main) {
                            callback.sendResult(0, response.value);
                        }
                    }
                    is Result2.Failure -> {
                        withContext(Dispatchers.Main) {
                            // Throwable.message is nullable, so a failure without a message yields
                            // an ErrorResponse built from null.
                            callback.error(gson.toJson(ErrorResponse(response.exception.message)))
                        }
                    }
                }
            }
        }
    }
}
