/*
 * Runs a block with i1_2.d when it is non-null. Otherwise it reports
 * VIDEO_CAPTURE_NOT_INITIALIZED, and any Exception the block throws is reported as ErrorDefault.
 */
package videocapture3

import app.plugin.ResultSender
import com.google.crypto.tink.shaded.protobuf.i1_2
import errors.ErrorCode2
import videocaptureerrors.VideoCaptureErrors
import videocapture2.VideoCaptureModule

object VideoCaptureHelper {

    fun runWithVideoCapture(callback: ResultSender, block: (VideoCaptureModule) -> Unit) {
        i1_2.d?.let {
            try {
                block(it)
            } catch (e:Exception)
            {
                callback.error(ErrorCode2.ErrorDefault)
            }

        } ?: run {
            callback.error(VideoCaptureErrors.VIDEO_CAPTURE_NOT_INITIALIZED)
        }
    }
}
