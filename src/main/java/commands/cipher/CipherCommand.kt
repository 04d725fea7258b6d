package commands.cipher

import action.Action2
import quarara.DeviceBridgeRegistry
import plugin.Plugin

class CipherCommand : Plugin() {
    override val name: String
        get() = "Cipher"

    override val algorithm: Action2
        get() = DeviceBridgeRegistry(0)
}
