/*
 * Stores the challenge string from the request as the plugin's session and replies success once it
 * is stored.
 */
package selfie.commands

import app.plugin.ResultSender
import app.selfie4.CaptureRunner
import com.rensatec.selfiecapture.plugin.command.params.UpdateChallengeParams
import errors.ErrorCode2
import web.handler.BaseWebHandler

internal class UpdateChallengeCommand(
	params: Class<UpdateChallengeParams>,
	mode: Int
) : BaseWebHandler<UpdateChallengeParams>(params, mode) {

	override fun dispatch(data: UpdateChallengeParams?, callback: ResultSender) {
		// A null request or a null or empty challenge is rejected as malformed before the plugin
		// runs, so the !! below always has a value.
		if (data?.challenge.isNullOrEmpty()) {
			callback.error(ErrorCode2.ErrorMalformedParam)
		} else CaptureRunner.runCapture(callback) {
			it.storeSession(data!!.challenge)
			callback.success()
		}
	}
}
