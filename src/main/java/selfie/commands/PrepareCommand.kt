/*
 * Runs the capture plugin with a CallbackDispatcher built from the caller's callback and 1, which
 * produces the reply.
 */
package selfie.commands

import app.geolocation.command.CallbackDispatcher
import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import web.handler.BaseWebHandler

internal class PrepareCommand(
	params: Class<Void>,
	mode: Int,
) : BaseWebHandler<Void>(params, mode) {

	override fun dispatch(data: Void?, callback: ResultSender) =
		CaptureRunner.runCapture(callback, CallbackDispatcher(callback, 1))
}
