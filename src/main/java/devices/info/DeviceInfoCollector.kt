/*
 * Plugin named DeviceInfo whose command set is a new DeviceBridgeRegistry; its setup only defers
 * to the base class.
 */
package devices.info

import command.Action2
import app.activity.PluginComponents
import quarara.DeviceBridgeRegistry
import plugin.Plugin

class DeviceInfoCollector : Plugin() {

    override fun createCommands(): Action2 {
        return DeviceBridgeRegistry()
    }

    override fun getName(): String {
        return "DeviceInfo"
    }

    override fun setup(components: PluginComponents?) {
        super.setup(components)
    }

}
