/*
 * Initializes the capture plugin with the application and replies success; any exception thrown
 * while starting or running the capture replies ErrorDefault instead.
 */
package selfie.commands

import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import errors.ErrorCode2
import web.handler.BaseWebHandler

internal class GuardedCommand(
	params: Class<Void>,
	mode: Int
) : BaseWebHandler<Void>(params, mode) {
	override fun dispatch(data: Void?, callback: ResultSender) = try {
		CaptureRunner.runCapture(callback) { instance ->
			instance.initialize(mApplication)
			callback.success()
		}
	} catch (e: Exception) {
		callback.error(ErrorCode2.ErrorDefault)
	}
}
