package app.device3

import command.Action2
import app.devicemanager.DeviceManagerAction
import plugin.Plugin

internal class DeviceManagerProvider : Plugin() {

    override fun getName(): String = "DeviceManager"
    override fun createCommands(): Action2 = DeviceManagerAction(1)
}
