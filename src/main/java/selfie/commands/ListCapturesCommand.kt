/*
 * Runs the capture plugin with ListCapturesCallback, which replies to the caller with the plugin's
 * captured items as JSON.
 */
package selfie.commands

import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import web.handler.BaseWebHandler

internal class ListCapturesCommand(
	params: Class<Void>,
	mode: Int,
) : BaseWebHandler<Void>(params, mode) {

	override fun dispatch(data: Void?, callback: ResultSender) =
		CaptureRunner.runCapture(callback, ListCapturesCallback(this, callback))
}
