/*
 * Plugin named DeviceManager whose commands come from a DeviceBridgeRegistry built with 1.
 */
package app.device3

import command.Action2
import quarara.DeviceBridgeRegistry
import plugin.Plugin

internal class DeviceManagerProvider : Plugin() {

    override fun getName(): String = "DeviceManager"
    override fun createCommands(): Action2 = DeviceBridgeRegistry(1)
}
