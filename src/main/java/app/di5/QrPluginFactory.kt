package app.di5

import qr.plugin.QrPlugin

/**
 * Each call returns a new QrPlugin and never reuses an earlier one.
 */
object QrPluginFactory : () -> Any {
    override fun invoke(): Any = QrPlugin()
}
