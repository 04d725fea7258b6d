package qrscan

import app.scanner.DecodeCommand
import app.plugin.factory.DeviceCommandFactory
import com.rensatec.qrcreatorplugin.command.GenerateCommand
import command.Action2

/**
 * The QR plugin's commands: decode an image, draw a code, scan one with the camera (the scanner
 * screen, DeviceCommandFactory's 21; the name "scan" is guessed).
 */
class QrAction(kind: Int) : Action2() {
    init {
        register("decode") { DecodeCommand() }
        register("generate") { GenerateCommand() }
        register("scan", DeviceCommandFactory(21))
    }
}
