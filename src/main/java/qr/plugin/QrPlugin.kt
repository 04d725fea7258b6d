/*
 * Plugin named "QrPlugin" whose commands are QrAction constructed with 2.
 */
package qr.plugin

import command.Action2
import plugin.Plugin
import qrscan.QrAction

class QrPlugin : Plugin() {
    override fun getName() = "QrPlugin"
    override fun createCommands(): Action2 = QrAction(2)
}
