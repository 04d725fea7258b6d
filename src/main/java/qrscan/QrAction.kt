package qrscan

import app.scanner.DecodeCommand
import app.scanner.QrScannerCommand
import com.rensatec.qrcreatorplugin.command.GenerateCommand
import command.Action2

/**
 * The QR plugin's commands: decode an image, draw a code, scan one with the camera (the scanner
 * screen; the name "scan" is guessed, the command is DeviceCommandFactory's 21).
 */
class QrAction(kind: Int) : Action2() {
    init {
        register("decode") { DecodeCommand() }
        register("generate") { GenerateCommand() }
        register("scan") { QrScannerCommand() }
    }
}
