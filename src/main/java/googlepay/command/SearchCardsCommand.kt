package googlepay.command

import app.plugin.ResultSender
import result.Result2
import com.rensatec.plugin.google.pay.request.SearchCardsRequest
import com.google.crypto.tink.shaded.protobuf.i1_2
import googlepay.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import web.handler.BaseWebHandler

/**
 * Searches the cards in Google Pay for the state given in the request.
 *
 * The search runs on the IO dispatcher. On success the result is sent through the command
 * callback; on failure the error message is sent back as a JSON error.
 **/
internal class SearchCardsCommand : BaseWebHandler<SearchCardsRequest>(SearchCardsRequest::class.java, 0) {
    /**
     * This scope is never cancelled here, so launched searches outlive the handler.
     */
    val scope = MainScope()

    override fun dispatch(searchCardsRequest: SearchCardsRequest, commandCallback: ResultSender) {
        // Runs on the main scope, so the callback is always invoked from the main thread after the
        // IO work.
        scope.launch {
            withContext(Dispatchers.IO) {
                // A null state is searched as an empty string rather than rejected.
                val goals = searchCardsRequest.state ?: ""
                when (val result = i1_2.f.searchCards(goals)) {
                    is Result2.Success -> {
                        withContext(Dispatchers.Main) {
                            commandCallback.sendResult(0, result.value)
                        }
                    }
                    is Result2.Failure -> {
                        withContext(Dispatchers.Main) {
                            // Only the exception message is sent, wrapped in an ErrorResponse and
                            // serialized with gson.
                            commandCallback.error(gson.toJson(ErrorResponse(result.exception.message)))
                        }
                    }
                }
            }
        }
    }

}
