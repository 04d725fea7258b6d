/*
 * Registers the video capture plugin under the name VideoCapture. Setup runs the base setup, then
 * installs a VideoCaptureSdkBridge as the shared module, and createCommands returns a new
 * VideoCaptureCommands per call.
 */
package videocapture

import com.google.crypto.tink.shaded.protobuf.i1_2
import command.Action2
import plugin.Plugin
import app.activity.PluginComponents

class VideoCapturePlugin : Plugin() {

    override fun setup(components: PluginComponents?) {
        super.setup(components)
        // Installs the SDK bridge as the shared video capture module
        i1_2.d = VideoCaptureSdkBridge()
    }

    override fun createCommands(): Action2 {
        return VideoCaptureCommands()
    }

    override fun getName(): String {
        return "VideoCapture"
    }
}
