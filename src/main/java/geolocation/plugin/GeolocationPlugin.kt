package geolocation.plugin

import quarara.DeviceBridgeRegistry
import handler.BridgeHandler
import plugin.Plugin

class GeolocationPlugin(

) : Plugin() {

    override fun getPluginName(): String {
        return "GeolocationPlugin"
    }

    /**
     * Builds a new DeviceBridgeRegistry on every call.
     */
    override fun createHandler(): BridgeHandler {
        return DeviceBridgeRegistry()
    }
}
