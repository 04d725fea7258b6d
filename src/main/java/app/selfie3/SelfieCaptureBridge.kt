/*
 * Implements SelfieCapturePlugin by forwarding each call to the static VDPhotoSelfieCapture API
 * for configuration keys, challenge storage and lookup, version, stop and start.
 */
package app.selfie3

import android.app.Application
import android.content.Context
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import selfie.commands.LaunchSelfieCaptureCommand
import selfie.commands.SelfieCapturePlugin

class SelfieCaptureBridge : SelfieCapturePlugin {

    override fun getItems(context: Application): ArrayList<String> {
        return VDPhotoSelfieCapture.getConfigurationKeys(context)
    }

    override fun storeSession(challenge: String) {
        VDPhotoSelfieCapture.updateChallenge(challenge)
    }

    override fun getSessionId(): String? {
        return VDPhotoSelfieCapture.nextChallenge
    }

    override fun initialize(context: Application) {
        VDPhotoSelfieCapture.stop(context)
    }

    override fun attach(delegate: LaunchSelfieCaptureCommand, context: Context, attrs: Map<*, *>?) {
        // Start is skipped while capture is already running, so repeated attach calls do not
        // restart it.
        if (!VDPhotoSelfieCapture.isStarted()) {
            if (attrs != null) {
                // Keys and values are assumed to be strings; a map of other types is cast without
                // a check.
                @Suppress("UNCHECKED_CAST")
                VDPhotoSelfieCapture.start(delegate, context, attrs as Map<String, String>)
            } else {
                VDPhotoSelfieCapture.start(delegate, context)
            }
        }
    }

    override fun getVersion(): String {
        return VDPhotoSelfieCapture.version
    }
}
