package app.selfie3

import app.activity.PluginComponents
import app.methods.Action2
import app.plugin.Plugin
import app.util.MiscUtils

class SelfieCapturePlugin : Plugin() {
    /**
     * The bridge is installed after the base registration, so later lookups through MiscUtils find
     * it.
     */
    public override fun register(components: PluginComponents?) {
        super.register(components)
        MiscUtils.fadeSpec = SelfieCaptureBridge()
    }

    /**
     * A new SelfieCaptureMethods is built on every read.
     */
    override val createMethodHandler: Action2
        get() = SelfieCaptureMethods()

    override val pluginName: String
        get() = PLUGIN_NAME

    companion object {
        private const val PLUGIN_NAME = "SelfieCapture"
    }
}
