package ocr

import command.Action2
import plugin.Plugin
import quarara.DeviceBridgeRegistry

/**
 * The card scan plugin that pages call as "OcrCard": its table is the device bridge registry's
 * card group (canscan, scan: card.io's scan screen).
 */
class OcrCardPlugin : Plugin() {
    override fun getName() = "OcrCard"

    override fun createCommands(): Action2 = DeviceBridgeRegistry(2)
}
