/*
 * Plugin named Cipher whose commands come from a DeviceBridgeRegistry built with 0.
 */
package commands.cipher

import command.Action2
import quarara.DeviceBridgeRegistry
import plugin.Plugin

class CipherCommand : Plugin() {
    override fun getName(): String = "Cipher"

    override fun createCommands(): Action2 = DeviceBridgeRegistry(0)
}
