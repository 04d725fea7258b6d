package app.device3

import app.action.Action2
import app.devicemanager.DeviceManagerAction
import app.plugin.Plugin

internal class DeviceManagerProvider : Plugin() {

    override val name: String get() = "DeviceManager"
    override fun createAction(): Action2 = DeviceManagerAction(1)
}
