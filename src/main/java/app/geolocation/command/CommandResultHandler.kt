/*
 * Handles a callback value according to the constructor's type. Type 0 starts a coroutine on the
 * handler for a Locator. Any other type turns an ActivityResult into a JSON reply or a canceled
 * error on the ResultSender.
 */
package app.geolocation.command

import app.activityresult.ActivityResult
import app.plugin.ResultSender
import errors.CommonErrorCode
import kotlinx.coroutines.launch
import location.Locator
import org.json.JSONObject
import web.handler.BaseWebHandler

class CommandResultHandler(
    private val scope: BaseWebHandler,
    private val callback: ResultSender,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                // Type 0 needs scope to be a FormFactory and value a Locator, or these casts throw
                // ClassCastException.
                val command = scope as FormFactory
                val locator = value as Locator
                command.launch { AnalyticsDefinition(locator, callback) }
            }
            else -> when (val result = value as ActivityResult) {
                is ActivityResult.Success -> {
                    val extras = result.data.extras
                    val response = JSONObject().apply {
                        // With no extras the reply is an empty JSON object. A missing key gives
                        // null, and JSONObject.put with null removes the key.
                        if (extras != null) put("native_modal_item_selected", extras.getString("native_modal_item_selected"))
                    }
                    callback.sendResult(0, response)
                }
                is ActivityResult.Failure -> {
                    // A Failure result is reported as a cancellation.
                    callback.error(CommonErrorCode.ErrorCanceled)
                }
            }
        }
    }
}
