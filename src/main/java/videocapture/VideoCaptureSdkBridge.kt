/*
 * Implements VideoCaptureModule by forwarding to the VDVideoSelfieCapture SDK: it reads
 * configuration keys, starts capture with a delegate, stops it, and reports the SDK version.
 */
package videocapture

import android.app.Application
import android.content.Context
import com.rensatec.videocapture.command.params.LaunchVideoCaptureParams
import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import videocapture2.VideoCaptureCommand
import videocapture2.VideoCaptureModule

class VideoCaptureSdkBridge : VideoCaptureModule {
    /**
     * Returns the SDK's configuration key list for this application, not command objects.
     */
    override fun createCommands(context: Application): ArrayList<String> {
        return VDVideoSelfieCapture.getConfigurationKeys(context)
    }

    override fun initialize(delegate: VideoCaptureCommand, context: Context, args: LaunchVideoCaptureParams) {
        // Does nothing while the SDK is already started, so a repeated launch neither resets the
        // document type nor starts again.
        if (VDVideoSelfieCapture.isStarted.not()) {
            // A null document type is replaced by an empty string, so setDocumentType is called
            // before every start.
            args.documentType?.let { VDVideoSelfieCapture.setDocumentType(it, context) } ?: run { VDVideoSelfieCapture.setDocumentType("", context) }
            // A non-null configuration is passed to start as a mutable copy; when it is null,
            // start is called without a map.
            args.configuration?.let { config ->
                VDVideoSelfieCapture.start(delegate, context, config.toMutableMap())
            } ?: run { VDVideoSelfieCapture.start(delegate, context) }
        }
    }

    override fun release(context: Application) {
        VDVideoSelfieCapture.stop(context)
    }

    override val version: String
        get() = VDVideoSelfieCapture.getVersion()
}
