package qr.plugin

import action.Action2
import plugin.Plugin
import qrscan.QrAction

class QrPlugin : Plugin() {
    override fun pluginName() = "QrPlugin"
    /**
     * Each call returns a new QrAction built with the fixed argument 2.
     */
    override fun createAction(): Action2 = QrAction(2)
}
