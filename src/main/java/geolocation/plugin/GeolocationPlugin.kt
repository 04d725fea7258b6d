package geolocation.plugin

import quarara.DeviceBridgeRegistry
import command.Action2
import plugin.Plugin

class GeolocationPlugin(

) : Plugin() {

    override fun getName(): String {
        return "GeolocationPlugin"
    }

    /**
     * Builds a new DeviceBridgeRegistry on every call.
     */
    override fun createCommands(): Action2 {
        return DeviceBridgeRegistry()
    }
}
