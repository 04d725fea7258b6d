package qrscan

import app.scanner.DecodeCommand
import com.rensatec.qrcreatorplugin.command.GenerateCommand
import command.Action2

/**
 * The QR plugin's commands: decode an image, draw a code.
 */
class QrAction(kind: Int) : Action2() {
    init {
        register("decode") { DecodeCommand() }
        register("generate") { GenerateCommand() }
    }
}
