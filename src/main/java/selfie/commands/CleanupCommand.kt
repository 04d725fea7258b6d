package selfie.commands

import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import web.handler.BaseWebHandler

internal class CleanupCommand(
	params: Class<Void>,
	mode: Int,
) : BaseWebHandler<Void>(params, mode) {

	/**
	 * Answers getnextchallenge with the next server challenge that the plugin holds.
	 */
	override fun dispatch(data: Void?, callback: ResultSender) =
		CaptureRunner.runCapture(callback) { callback.sendResult(0, it.getSessionId()) }
}
