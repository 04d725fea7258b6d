package videocapture

import com.google.crypto.tink.shaded.protobuf.i1_2
import commands.Action
import plugin.Plugin
import app.activity.PluginComponents

class VideoCapturePlugin : Plugin() {

    /**
     * The bridge is installed only after the base initialization has run.
     */
    override fun initialize(components: PluginComponents?) {
        super.initialize(components)
        // Installs the SDK bridge as the shared video capture module
        i1_2.d = VideoCaptureSdkBridge()
    }

    override fun createCommands(): Action {
        return VideoCaptureCommands()
    }

    /**
     * This name identifies the plugin to the host.
     */
    override fun getName(): String {
        return "VideoCapture"
    }
}
