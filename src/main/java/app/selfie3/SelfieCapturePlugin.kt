/*
 * Plugin named SelfieCapture that, after the base setup, installs a SelfieCaptureBridge into
 * MiscUtils.fadeSpec and supplies SelfieCaptureMethods as its command set.
 */
package app.selfie3

import app.activity.PluginComponents
import app.util.MiscUtils
import command.Action2
import plugin.Plugin

class SelfieCapturePlugin : Plugin() {
    override fun setup(components: PluginComponents?) {
        super.setup(components)
        MiscUtils.fadeSpec = SelfieCaptureBridge()
    }

    override fun createCommands(): Action2 = SelfieCaptureMethods()

    override fun getName(): String = PLUGIN_NAME

    companion object {
        private const val PLUGIN_NAME = "SelfieCapture"
    }
}
