/*
 * Runs a block with the landing view model's current SDK; a null SDK reports a not-initialized
 * capture error, and an Exception thrown by the block reports the default error.
 */
package talbelia

import app.bridge3.PluginApi
import capture.DocumentCaptureError
import errors.ErrorCode2
import app.plugin.ResultSender
import user.LandingViewModel

object SydeVioUtils {
    fun runIfInitialized(callback: ResultSender, block: (sdk: PluginApi) -> Unit) {
        val sdk = LandingViewModel.sdk
        if (sdk != null) {
            try {
                block(sdk)
            } catch (ex: Exception) {
                callback.error(ErrorCode2.ErrorDefault)
            }
        } else {
            callback.error(DocumentCaptureError.DOCUMENT_CAPTURE_NOT_INITIALIZED)
        }
    }
}
