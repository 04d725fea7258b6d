package selfie.commands

import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import web.handler.BaseWebHandler

internal class CleanupCommand(
	params: Class<Void>,
	mode: Int,
) : BaseWebHandler<Void>(params, mode) {

	/**
	 * Cleanup only hands the runner a modal function with mode 2 and the result sender.
	 */
	override fun dispatch(data: Void?, callback: ResultSender) =
		CaptureRunner.runCapture(callback) { callback.sendResult(0, it.getSessionId()) }
}
