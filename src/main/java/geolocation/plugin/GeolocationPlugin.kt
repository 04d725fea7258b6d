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
     * Builds a new DeviceBridgeRegistry of the location group (3) on every call.
     */
    override fun createCommands(): Action2 {
        return DeviceBridgeRegistry(3)
    }
}
