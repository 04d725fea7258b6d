/*
 * Runs a block against the selfie capture plugin held in MiscUtils.fadeSpec and reports failures
 * through the callback instead of throwing.
 */
package app.selfie4

import app.plugin.ResultSender
import app.util.MiscUtils
import errors.ErrorCode2
import selfie.commands.SelfieCapturePlugin
import errors.SelfieErrorCode

object CaptureRunner {
    fun runCapture(callback: ResultSender, block: (SelfieCapturePlugin) -> Unit) {
        val plugin = MiscUtils.fadeSpec

        if (plugin != null) {
            try {
                block(plugin)
            } catch (exc: Exception) {
                // Any exception from the block is caught here and reported as the default error.
                callback.error(ErrorCode2.ErrorDefault)
            }
        } else {
            callback.error(SelfieErrorCode.SELFIE_CAPTURE_NOT_INITIALIZED)
        }
    }
}
