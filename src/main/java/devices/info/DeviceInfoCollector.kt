package devices.info

import action.PluginAction
import app.activity.PluginComponents
import deviceinfo.DeviceInfoAction
import plugin.Plugin

class DeviceInfoCollector : Plugin() {

    /**
     * Each call returns a new action instance.
     */
    override fun createCollector(): PluginAction {
        return DeviceInfoAction()
    }

    override fun getName(): String {
        // This name identifies the plugin.
        return "DeviceInfo"
    }

    override fun setup(components: PluginComponents) {
        super.setup(components)
    }

}
