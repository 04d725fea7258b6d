/*
 * Turns a callback value into a reply on the ResultSender: type 0 sends it as an error, and any
 * other type sends a version as a result.
 */
package app.geolocation.command

import app.plugin.ResultSender
import errors.ErrorCode
import selfie.commands.SelfieCapturePlugin

class CallbackDispatcher(
    private val receptor: ResultSender,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            // The value must be an ErrorCode for type 0 and a SelfieCapturePlugin otherwise, or
            // the cast throws ClassCastException.
            0 -> receptor.error(value as ErrorCode)
            else -> receptor.sendResult(0, (value as SelfieCapturePlugin).getVersion())
        }
    }
}
